/*
 * Creates the items table on construction and passes queries straight through to the Database.
 */
package ca.weblite.teavmlambda.demo.features.lambda.repository;

import ca.weblite.teavmlambda.api.db.Database;

public class ItemRepository {

    private final Database db;

    public ItemRepository(Database db) {
        this.db = db;
        // The item column is computed from fields with "$.id" set to the row id, so stored JSON
        // never holds its own id; for example, fields {"a":1} in row 1 reads back as
        // {"a":1,"id":1}.
        db.query("CREATE TABLE IF NOT EXISTS items (id INTEGER PRIMARY KEY, fields TEXT, item TEXT AS (json_set(fields, '$.id', id)))");
    }

    public String query(String sql, String... params) {
        return db.query(sql, params);
    }
}
