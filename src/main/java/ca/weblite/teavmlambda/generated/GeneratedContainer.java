/*
 * Wires the item feature's three singletons as factory lambdas that pull their own dependency from
 * this container, forming the chain Database to ItemRepository to ItemService to ItemsResource.
 */
package ca.weblite.teavmlambda.generated;

import ca.weblite.teavmlambda.api.Container;
import ca.weblite.teavmlambda.api.db.Database;
import ca.weblite.teavmlambda.demo.features.lambda.ItemsResource;
import ca.weblite.teavmlambda.demo.features.lambda.repository.ItemRepository;
import ca.weblite.teavmlambda.demo.features.lambda.service.ItemService;

public final class GeneratedContainer extends Container {
    public GeneratedContainer() {
        wireComponents();
    }

    private void wireComponents() {
        // Each lambda calls get() only when it runs, so the repository is built from whatever
        // Database the container resolves at that moment.
        registerSingleton(ItemRepository.class, () -> new ItemRepository(get(Database.class)));
        registerSingleton(ItemService.class, () -> new ItemService(get(ItemRepository.class)));
        registerSingleton(ItemsResource.class, () -> new ItemsResource(get(ItemService.class)));
    }
}
