package net.minecraft;

// Stand-in del Text di Minecraft: una stringa letterale con il suo stile.
public class class_2561 {

    private final String string;
    class_2583 style = class_2583.field_24360;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /**
     * Gives only the bare string, unlike Minecraft's Text.
     */
    @Override
    public String toString() {
        return string;
    }
}
