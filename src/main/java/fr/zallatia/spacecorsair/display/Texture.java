package fr.zallatia.spacecorsair.display;

/**
 * A texture uploaded to GL. name is the GL texture name that draw binds.
 */
public class Texture {

    public int name;

    public Texture(int name) {
        this.name = name;
    }
}
