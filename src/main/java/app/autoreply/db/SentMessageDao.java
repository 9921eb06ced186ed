package app.autoreply.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract interface SentMessageDao
{
  public abstract void insert(SentMessages... sentMessages);

  /**
   * These queries deliver their lists through LiveData.
   */
  public abstract LiveData<List<SentMessages>> getAllMessages();

  public abstract LiveData<List<SentMessages>> getMessagesBySender(String sender);

  public abstract LiveData<List<SentMessages>> getMessagesByGroup(String groupName);

  public abstract LiveData<Integer> getMessageCount();

  /**
   * Unlike the others, this returns a plain int directly, not LiveData.
   */
  public abstract int countMessages(String sender, String appName);
}
