/*
 * Lets work that needs arguments go through any Runnable consumer; the final no-argument run()
 * only forwards the stored array.
 */
package dispatch;

/**
 * 交给 TaskDispatcher 的任务：构造时传入的参数在执行时原样交回 run(Object...)。
 */
public abstract class Task implements Runnable {

    private final Object[] args;

    public Task(Object... args) {
        this.args = args;
    }

    public abstract void run(Object... args);

    @Override
    public final void run() {
        run(args);
    }
}
