/*
 * Defers one write: running it stores the captured value into the captured ResultHolder entry,
 * replacing whatever was there.
 */
package app.compat;

public class DeferredAssignment implements Runnable {
    public final ResultHolder.Entry target;
    public final Object value;

    public DeferredAssignment(ResultHolder.Entry entry, Object obj) {
        this.target = entry;
        this.value = obj;
    }

    @Override
    public void run() {
        this.target.value = this.value;
    }
}
