// Stand-in for media3 VideoSize: the video's width (a) and height (b) in pixels.
package v0;

public final class s_2 {
    public final int a;
    public final int b;

    public s_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
