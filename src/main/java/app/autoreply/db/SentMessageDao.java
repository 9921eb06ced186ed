/*
 * Room data-access interface for the sentMessages table: inserts, observable per-sender,
 * per-group, count and search queries, and one direct count by sender and app.
 */
package app.autoreply.db;

import androidx.lifecycle.LiveData;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract interface SentMessageDao
{
  @Insert
  public abstract void insert(SentMessages... sentMessages);

  /**
   * MAX(id) per sender picks each sender's newest row, since generated ids grow; e.g. sender A at
   * ids 1 and 4 and sender B at 3 yields rows 4 then 3.
   */
  @Query("SELECT * FROM sentMessages WHERE id IN (SELECT MAX(id) FROM sentMessages GROUP BY sender) ORDER BY id DESC")
  public abstract LiveData<List<SentMessages>> getAllMessages();

  @Query("SELECT * FROM sentMessages WHERE sender = :sender ORDER BY id")
  public abstract LiveData<List<SentMessages>> getMessagesBySender(String sender);

  @Query("SELECT * FROM sentMessages WHERE groupName = :groupName ORDER BY id")
  public abstract LiveData<List<SentMessages>> getMessagesByGroup(String groupName);

  @Query("SELECT COUNT(id) FROM sentMessages")
  public abstract LiveData<Integer> getMessageCount();

  /**
   * Returns a plain int rather than LiveData, so the query runs on the calling thread.
   */
  @Query("SELECT COUNT(id) FROM sentMessages WHERE sender = :sender AND appName = :appName")
  public abstract int countMessages(String sender, String appName);

  /**
   * The latest message of each sender whose name contains the query.
   */
  @Query("SELECT * FROM sentMessages WHERE id IN (SELECT MAX(id) FROM sentMessages WHERE sender LIKE '%' || :query || '%' GROUP BY sender) ORDER BY id DESC")
  public abstract LiveData<List<SentMessages>> search(String query);
}
