package fr.zallatia.spacecorsair.engine;

/**
 * ObjectPool calls initializePoolObject when it hands the object out and finalizePoolObject when
 * the object is freed.
 */
public abstract class PoolObject {

	public ObjectPool myPool;

	/**
	 * init any state variable of this object using injected variable.
	 */
	public abstract void initializePoolObject();

	/**
	 * free any ressource that have been allocated to this object.
	 */
	public abstract void finalizePoolObject();

}
