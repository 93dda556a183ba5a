/*
 * Keeps a fixed-size stack of released objects for reuse. freeObject finalizes an object and
 * pushes it, and getObject pops one and reinitializes it; both are synchronized on the pool, and
 * freeObjectIndex points at the top entry, or -1 when the stack is empty.
 */
package fr.zallatia.spacecorsair.engine;

public class ObjectPool<K extends PoolObject> {
	protected int freeObjectIndex = -1;
	protected final PoolObject[] freeObjects;
	protected final int MAX_FREE_OBJECT_INDEX;

	public ObjectPool(int maxSize) {
		this.freeObjects = new PoolObject[maxSize];
		this.MAX_FREE_OBJECT_INDEX = maxSize - 1;
	}

	public boolean hasMoreSpace() {
		return freeObjectIndex < MAX_FREE_OBJECT_INDEX;
	}

	/**
	 * Returns null while the stack is empty; otherwise the popped object is reinitialized before
	 * it is handed out.
	 */
	public synchronized K getObject() {
		PoolObject returnedObject = null;

		if (freeObjectIndex == -1) {
			returnedObject = null;
		} else {
			returnedObject = freeObjects[freeObjectIndex--];
			returnedObject.initializePoolObject();
		}

		return (K) returnedObject;
	}

	public synchronized void freeObject(K obj) {
		if (obj != null) {
			obj.finalizePoolObject();
			// When the stack already holds maxSize objects, the object is still finalized but the
			// pool does not keep it.
			if (freeObjectIndex < MAX_FREE_OBJECT_INDEX) {
				freeObjectIndex++;
				freeObjects[freeObjectIndex] = obj;
			}
		}
	}
}
