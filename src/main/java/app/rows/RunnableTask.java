/*
 * Runnable that calls updateColumnCount on the ProfileRowHolder it holds. The switch has two
 * branches, yet both make the same call, so any selector value, 0 or otherwise, gives the same
 * result.
 */
package app.rows;

public final class RunnableTask implements Runnable {
    public final int $conditionalSwitchingValue;
    public final ProfileRowHolder this$0;

    public RunnableTask(ProfileRowHolder profileRowHolder, int conditionalSwitchingValue) {
        this.$conditionalSwitchingValue = conditionalSwitchingValue;
        this.this$0 = profileRowHolder;
    }

    @Override
    public final void run() {
        switch (this.$conditionalSwitchingValue) {
            case 0:
                this.this$0.updateColumnCount();
                return;
            default:
                this.this$0.updateColumnCount();
                return;
        }
    }
}
