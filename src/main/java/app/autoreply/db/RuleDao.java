/*
 * Room data-access interface for the rules table: lookups by match type and message, by id, by
 * exact message or by the server-reply flag, plus insert, update and delete by id.
 */
package app.autoreply.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract interface RuleDao
{
  /**
   * Rows must share matchType; under 'similarly' a stored message matches if it occurs
   * case-insensitively inside the incoming text (stored "hi" matches "Oh HI there"), otherwise the
   * texts must be equal, and only one row is returned.
   */
  @Query("SELECT * FROM rules WHERE matchType = :matchType AND ((matchType = 'similarly' AND instr(lower(:incomingMessage), lower(incoming_message)) > 0) OR incoming_message = :incomingMessage) LIMIT 1")
  public abstract Rules findRule(String incomingMessage, String matchType);

  /**
   * A rule is not tied to an app, so every app gets all rules.
   */
  public default List<Rules> getRulesForApp(String appName) {
    return getAllRules();
  }

  @Query("SELECT * FROM rules WHERE isServerReply = 1")
  public abstract List<Rules> getServerRules();

  @Query("DELETE FROM rules WHERE id = :id")
  public abstract void delete(int id);

  @Insert
  public abstract void insert(Rules... rules);

  @Update
  public abstract void update(Rules... rules);

  @Query("SELECT * FROM rules WHERE id = :id")
  public abstract Rules getRule(int id);

  @Query("SELECT * FROM rules")
  public abstract List<Rules> getAllRules();

  @Query("SELECT * FROM rules WHERE incoming_message = :incomingMessage")
  public abstract List<Rules> findByMessage(String incomingMessage);

}
