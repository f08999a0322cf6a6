/*
 * Offers a prepare hook whose body is empty, so calling it has no effect.
 */
package apicompat;

/**
 * 建立通知渠道前的准备。渠道由 NotificationChannelFactory 直接创建，这里没有要先做的事。
 */
public final class NotificationSetup {

    private NotificationSetup() {
    }

    public static void prepare() {
    }
}
