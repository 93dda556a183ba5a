/*
 * Slot states read by DockPoint.doPhysic, which only acts on FREE and RELOADING.
 */
package fr.zallatia.spacecorsair.business.world.station;

public enum DockStatus {
	FREE, DOCKING, DOCKED, RELOADING, DISABLED
};
