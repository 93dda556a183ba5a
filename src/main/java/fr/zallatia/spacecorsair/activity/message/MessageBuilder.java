/*
 * Holds the string keys used for data put into messages and the enum listing each message kind; it
 * has no behaviour of its own.
 */
package fr.zallatia.spacecorsair.activity.message;

public class MessageBuilder {
  
  // Keys of data to put inside messages
  public static final String KEY_ACHIEVEMENT_ID = "ACHIEVE";
  public static final String KEY_ACTION = "ACTION";
  
  // Message Types
  public enum MessageType {
    MESSAGE_MENU,
    MESSAGE_STATION,
    MESSAGE_PLAYER_DEAD,
    MESSAGE_TEST,
    MESSAGE_MISSION,
    MESSAGE_ACHIEVEMENT_DONE,
    MESSAGE_ACHIEVEMENT_HIDE,
    MESSAGE_ADD_SPLASH,
    MESSAGE_REMOVE_SPLASH
  };

}
