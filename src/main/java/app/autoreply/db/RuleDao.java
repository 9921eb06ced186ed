package app.autoreply.db;

import java.util.List;

public abstract interface RuleDao
{
  /**
   * Looks up one rule by incoming text and match type.
   */
  public abstract Rules findRule(String incomingMessage, String matchType);

  public abstract List<Rules> getRulesForApp(String appName);

  public abstract List<Rules> getServerRules();

  public abstract void delete(int id);

  /**
   * insert and update take any number of rules, including none.
   */
  public abstract void insert(Rules... rules);

  public abstract void update(Rules... rules);

  public abstract Rules getRule(int id);

  public abstract List<Rules> getAllRules();

}
