/*
 * Collects one frame's draw requests into a waiting buffer while the renderer draws from the
 * other. Two rows of 1000 RenderElement objects are created once and reused. Each add method
 * reconfigures the next free slot of the waiting row. swapQueues then flips the rows, hands the
 * filled row and its count to the GameRenderer, and restarts counting at zero. Requests beyond
 * 1000 in one frame are ignored.
 */
package fr.zallatia.spacecorsair.engine;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.RenderElement;
import fr.zallatia.spacecorsair.display.hud.InfoBar;
import fr.zallatia.spacecorsair.textengine.TextSize;

import java.lang.reflect.Array;

public class RenderQueue {

	private static final int MAX_OBJECT_PER_FRAME = 1000;
	/**
	 * renderQueueIndex and waitingQueueIndex always hold 0 and 1 in some order; swapQueues
	 * exchanges them.
	 */
	private int renderQueueIndex = 0;
	private int waitingQueueIndex = 1;
	/**
	 * Number of slots filled in the waiting row since the last swap; every add method shares it.
	 */
	private int queueSize = 0;
 	public RenderElement[][] objectQueue;
	private boolean initialized;

	public RenderQueue() {
		int[] dimensions = {2,MAX_OBJECT_PER_FRAME};
    	// Array.newInstance with dimensions {2, 1000} builds a RenderElement[2][1000] whose slots
    	// stay null until initQueues fills them.
    	objectQueue = (RenderElement[][]) Array.newInstance(RenderElement.class, dimensions);
    	initialized = false;
    	initQueues();
   }
	
	private void initQueues() {
		// The flag keeps the preallocated elements from being replaced if this runs again.
		if (!initialized) {
			
			for(int i=0;i<MAX_OBJECT_PER_FRAME;i++){
				objectQueue[0][i] = new RenderElement();
				objectQueue[1][i] = new RenderElement();
			}
			
			initialized = true;
		}
	}

	public void addToPointWaitingQueue(Vector2 position, boolean cameraRelative, 
			float r, float g, float b, float a, float size) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			// Each add method sets up an existing element in place instead of allocating one; once
			// 1000 slots are used, the call returns without effect.
			objectQueue[waitingQueueIndex][queueSize++].setAsPoint(position,  cameraRelative,  
			r,  g,  b,  a,  size);
		}
	}
	public void addToWaitingQueue(Vector2 position, boolean cameraRelative, Drawable drawableObject, float spin) {
		// Defaults zoomInsensitive to false, and the next overload then uses alpha 1.
		addToWaitingQueue(position,  cameraRelative,  drawableObject,  spin, false);
	}

	public void addToWaitingQueue(Vector2 position, boolean cameraRelative, Drawable drawableObject, float spin, boolean zoomInsensitive) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].set(drawableObject, position, cameraRelative, spin, 1.f, zoomInsensitive);
		}
	}
	
	public void addToWaitingQueue(Vector2 position, boolean cameraRelative, Drawable drawableObject, float spin, float a, boolean zoomInsensitive) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].set(drawableObject, position, cameraRelative, spin, a, zoomInsensitive);
		}
	}
	public void addToWaitingQueue(Vector2 position, boolean cameraRelative, Drawable drawableObject, float spin,
			boolean zoomInsensitive, float alpha, float red, float green, float blue) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].set(drawableObject, position, cameraRelative, spin, alpha, red, green, blue, zoomInsensitive, false);
		}
	}
	public void addToWaitingQueue(Vector2 position, 
			boolean cameraRelative, Drawable drawableObject, float spin, float alpha, float red, float green, float blue) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].set(drawableObject, position, cameraRelative, spin, alpha, red, green, blue);
		}
	}
	
	public void addToWaitingQueueAsBackground(Vector2 position, 
			boolean cameraRelative, Drawable drawableObject, float spin, float alpha, float red, float green, float blue) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].setAsBackground(drawableObject, position, cameraRelative, spin, alpha, red, green, blue);
		}
	}

	public void addToWaitingQueue(Vector2 lineStart, Vector2 lineEnd, boolean cameraRelative, float alpha, float red, float green, float blue) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].setLine(lineStart, lineEnd, cameraRelative, alpha, red, green, blue);
		}
	}
	
	public void addToWaitingQueue(Vector2 position, InfoBar infoBar) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].set(position, infoBar);
		}
	}

	public void addTextToTextWaitingQueue(Vector2 targetTextScreenPos, boolean cameraRelative, String text, float red, float green, float blue, float alpha, TextSize size) {
		if (queueSize < MAX_OBJECT_PER_FRAME) {
			objectQueue[waitingQueueIndex][queueSize++].setAsText(targetTextScreenPos, text, cameraRelative, red, green, blue, alpha, size);
		}
	}

	/**
	 * After the swap, the row just handed to the renderer is no longer written, and the row handed
	 * over at the previous swap becomes the write target. Example: starting from render 0 and
	 * waiting 1, the first swap hands row 1 and then writes to row 0; the next swap hands row 0.
	 */
	public void swapQueues(GameRenderer gameRenderer) {
		int temp = waitingQueueIndex;
		waitingQueueIndex = renderQueueIndex;
		renderQueueIndex = temp;
		gameRenderer.setDrawQueue(objectQueue[renderQueueIndex], queueSize);
		queueSize = 0;
	}
}
