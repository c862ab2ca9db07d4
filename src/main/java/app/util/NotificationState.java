/*
 * One process-wide flag that the activity sets when it opens from a notification with a count and
 * clears on NotificationsSeenEvent.
 */
package app.util;

/**
 * Whether notifications are waiting unread: set when a notification arrives, cleared once they are
 * seen.
 */
public final class NotificationState {
    private static boolean unread;

    public static boolean hasUnread() {
        return unread;
    }

    public static void setUnread(boolean value) {
        unread = value;
    }
}
