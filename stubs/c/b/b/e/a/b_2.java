// Stand-in for the video player library (not served here): why the player could not start.
package c.b.b.e.a;

public enum b_2 {
    NO_PLAYER_URL
}
