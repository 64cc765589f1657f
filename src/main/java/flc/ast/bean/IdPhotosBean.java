package flc.ast.bean;

/** An ID-photo size from assets/idPhoto0.json: pixels, millimetres (cy) and dots per inch. */
public class IdPhotosBean {

    private String name;
    private int pixelW, pixelH, cyW, cyH, res;

    public String getName() {
        return name;
    }

    public int getPixelW() {
        return pixelW;
    }

    public int getPixelH() {
        return pixelH;
    }

    public int getCyW() {
        return cyW;
    }

    public int getCyH() {
        return cyH;
    }

    public int getRes() {
        return res;
    }
}
