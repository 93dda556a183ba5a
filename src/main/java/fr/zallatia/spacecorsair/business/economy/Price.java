/*
 * Holds one tradable item's price. It is either a fixed value, sold back at a fraction of itself,
 * or a dynamic value. A dynamic price is drawn at random between min and max the first time a buy
 * price is read, then drifted by updatePrice according to elapsed game seconds and clamped back
 * into that range.
 */
package fr.zallatia.spacecorsair.business.economy;

public class Price {


    public static final float DEPRECATION_FACTOR = 0.15f;
    public final boolean fixed;
    /**
     * Stays -1 until a buy or sell price is first asked for; isSet counts any value not above zero
     * as unset.
     */
    public float current = -1f;
    public final int min;
    public final int max;
    public final int variationByHour;

    private Price(int min, int max, boolean fixed, int varByHour){
        this.max = max;
        this.min = min;
        this.fixed = fixed;
        this.variationByHour = varByHour;
    }

    public static Price newStatic(int value){
        return new Price(value,value,true,0);
    }

    public static Price newDynamic(int min, int max, int varByHour){
        return new Price(min,max,false,varByHour);
    }

    public final boolean isSet(){
        return current > 0;
    }

    public final int getSellPrice(){
        // A fixed price of 100 sells for (int)(100 * 0.15) = 15; a dynamic price sells at the same
        // value it is bought.
        return fixed ? (int)(max * DEPRECATION_FACTOR)  :  getBuyPrice();
    }

    public final int getBuyPrice(){
        if(! isSet()){
            initFirstTimeValue();
        }
        return (int)current;
    }


    public int getAveragePrice() {
        return (min + max) / 2;
    }

    public int getRange(){
        return max - min;
    }

    public  void addValueSafe(float valueModif){

        current += valueModif;
        // si on dépasses les min max, on ajuste
        if(current < min){
            current = min;
        }
        if(current > max){
            current = max;
        }
    }

    public void updatePrice(final long gameSecDelta ){
        if(!fixed){

            // Long arithmetic truncates before the float conversion: 100 per hour over 600 seconds
            // gives 60000 / 3600 = 16, and the drift is capped at the full min-max range.
            float applyableCreditRange = (variationByHour * gameSecDelta) / 3600;

            if(applyableCreditRange > getRange()){
                applyableCreditRange = getRange();
            }

            // Uniform in [-range, +range), so with a range of 16 the price moves by anything from
            // -16 up to just under 16 before clamping.
            float actualVariation = (float)(-applyableCreditRange + 2*Math.random() * applyableCreditRange);

            addValueSafe(actualVariation );
        }
    }

    public void initFirstTimeValue(){
        // Uniform in [min, max); a static price has zero range, so it lands exactly on its value.
        current = min + (float)(Math.random() * getRange());
    }

}
