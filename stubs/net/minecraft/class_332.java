package net.minecraft;

// Stand-in del DrawContext di Minecraft: stampa ogni rettangolo e ogni testo, una riga ciascuno.
public class class_332 {

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("rect %d,%d -> %d,%d #%08x", x1, y1, x2, y2, color));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        int c = text.style.color != null ? text.style.color : color;
        draw(String.format("text %d,%d #%06x %s", x, y, c & 0xFFFFFF, text));
    }

    protected void draw(String line) {
        System.out.println(line);
    }
}
