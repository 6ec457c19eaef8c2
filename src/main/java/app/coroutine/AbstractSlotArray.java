package app.coroutine;

/**
 * There is no locking here, so concurrent access needs outside coordination.
 */
public abstract class AbstractSlotArray<S extends Slot<?>> {

	public S[] slots;

	public int collectorCount;
	public int nextSlot;

}
