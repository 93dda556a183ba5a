/*
 * Contract shared by the storages: save writes state out, restore loads it back.
 */
package fr.zallatia.spacecorsair.storage;

public interface StorageSystem {
    void save();
    void restore();
}
