/*
 * Camera zoom controller. During play it centres on the target and eases curZDecal toward a
 * speed-based zoom. Map mode zooms out quickly to defaultMapModeZoom and back down to the player's
 * zoom. Pinches adjust and clamp the same curZDecal, so the modes share that zoom state.
 */
package fr.zallatia.spacecorsair.engine;

import fr.zallatia.spacecorsair.business.Element;

public class Camera {
    public static float MINIDECAL = 0;
    public static float cameraSpeed = 0.2f;

    public static final float decalSpeedFactor = 130;
    public static final float minimumSpeedZDecal = 1.0f;

    public static final int MAX_PINCH_VALUE = 7900;
    public static final int MIN_PINCH_VALUE = 250;

    public static final float defaultMapModeZoom = 3000f;
    public static final int zoomSpeed = 25;

    public Vector2 centerPosition = new Vector2(0,0);
    public Element target;
    public float targetZDecal = 0;
    public float curZDecal = 0;

    public void snapToTarget(Long elapsed){
        if (target!=null) {
            // Shares the target's Vector2 object rather than copying it.
            centerPosition = target.position;

            float speed = target.speed.length();

            if (speed<minimumSpeedZDecal){
                targetZDecal = MINIDECAL;
            }
            else{
                // Speed 3 with MINIDECAL 0 gives (3 - 1) * 130 = 260.
                targetZDecal = MINIDECAL + ((target.speed.length()-minimumSpeedZDecal)*decalSpeedFactor);
            }
        }

        float incre = (curZDecal-targetZDecal);
        // zooming in is slightly faster than zooming out
        double dir = incre>0 ? -1.05 : 1.0;

        // Snapping within one step stops the value jittering around the target.
        if (Math.abs(incre)<cameraSpeed*elapsed){
            curZDecal = targetZDecal;
        }
        else{
            // With elapsed 16, each call moves 0.2 * 16 = 3.2 units.
            curZDecal += dir*(cameraSpeed*elapsed);
        }
    }

    public void setToMax(){
        // Same zoom as a target moving at speed 2.
        curZDecal = MINIDECAL+ decalSpeedFactor;
        targetZDecal = MINIDECAL+ decalSpeedFactor;
    }

    public boolean snapToTargetMapMode(Long elapsed) {
        boolean finished = false;
        // Each call adds 0.2 * elapsed * 25 = 5 * elapsed; done is reported only on the call after
        // 3000 is passed.
        if (curZDecal>defaultMapModeZoom) {
            curZDecal = defaultMapModeZoom;
            finished = true;
        }

        else{
            curZDecal += (cameraSpeed*elapsed)*zoomSpeed;
        }

        return finished;
    }

    public boolean backToPlayerMapMode(Long elapsed) {
        // Assumes target is set, unlike snapToTarget.
        float speed = target.speed.length();

        boolean finished = false;

        if (speed<minimumSpeedZDecal){
            targetZDecal = MINIDECAL;
        }
        else{
            targetZDecal = MINIDECAL + ((target.speed.length()-minimumSpeedZDecal)*decalSpeedFactor);
        }

        if (curZDecal<=targetZDecal) {
            curZDecal = targetZDecal;
            finished = true;
        }

        else{
            curZDecal -= (cameraSpeed*elapsed)*zoomSpeed;
        }

        return finished;
    }

    public void requestMapPinch(float value) {
        // The result is clamped to [250, 7900].
        curZDecal += value;

        if (curZDecal>MAX_PINCH_VALUE){
            curZDecal = MAX_PINCH_VALUE;
        }

        if (curZDecal<MIN_PINCH_VALUE){
            curZDecal = MIN_PINCH_VALUE;
        }
    }
}
