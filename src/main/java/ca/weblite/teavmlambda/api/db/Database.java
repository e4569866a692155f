/*
 * Runs one SQL statement per call over a fresh JDBC connection and returns at most one string
 * value.
 */
package ca.weblite.teavmlambda.api.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Database {

    private final String url;

    public Database(String url) {
        this.url = url;
    }

    public String query(String sql, String... params) {
        try (Connection connection = DriverManager.getConnection(url);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameter indexes start at 1, so params[0] binds the first "?".
            for (int i = 0; i < params.length; i++) {
                statement.setString(i + 1, params[i]);
            }
            statement.execute();
            // Statements that produce no result set, such as table creation, give a null result
            // here, and the method returns null.
            ResultSet result = statement.getResultSet();
            // Only the first column of the first row is read; an empty result also yields null.
            return result != null && result.next() ? result.getString(1) : null;
        } catch (SQLException e) {
            // SQLException is checked, so it is rethrown unchecked and callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
