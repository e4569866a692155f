/*
 * SQLite JSON queries for item CRUD; each returns the item JSON from the computed item column, or
 * null when no row matched.
 */
package ca.weblite.teavmlambda.demo.features.lambda.service;

import ca.weblite.teavmlambda.demo.features.lambda.repository.ItemRepository;

public class ItemService {

    private final ItemRepository repository;

    public ItemService(ItemRepository repository) {
        this.repository = repository;
    }

    public String listItems() {
        // An aggregate with no GROUP BY always yields one row, so an empty table gives "[]" rather
        // than null.
        return repository.query("SELECT json_group_array(json(item)) FROM items");
    }

    public String getItem(String id) {
        return repository.query("SELECT item FROM items WHERE id = ?", id);
    }

    public String createItem(String json) {
        // json(?) parses the incoming text as JSON before it is stored, and RETURNING gives back
        // the computed item with its new id.
        return repository.query("INSERT INTO items (fields) VALUES (json(?)) RETURNING item", json);
    }

    public String updateItem(String id, String json) {
        // json_patch applies a JSON merge patch, so the given keys replace old values and keys set
        // to null are removed.
        return repository.query("UPDATE items SET fields = json_patch(fields, ?) WHERE id = ? RETURNING item", json, id);
    }

    public String deleteItem(String id) {
        return repository.query("DELETE FROM items WHERE id = ? RETURNING item", id);
    }
}
