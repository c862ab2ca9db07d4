package app.event;

/**
 * Posted when the user leaves the notifications tab while notifications are unread.
 */
public class NotificationsSeenEvent {
}
