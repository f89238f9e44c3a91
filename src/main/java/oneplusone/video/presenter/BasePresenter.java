package oneplusone.video.presenter;

/**
 * Base of every presenter. The screen hands itself in with setView; cancel() stops running work
 * and destroy() releases the presenter for good.
 */
public abstract class BasePresenter<V> {

    private V view;

    public void setView(V view) {
        this.view = view;
    }

    /**
     * Null until setView has been called.
     */
    public V getView() {
        return view;
    }

    public abstract void cancel();

    public abstract void destroy();
}
