package fun.calrania.android.util;

public final class NetworkTypes {

    /**
     * Kinds of connection that App.getNetworkType maps to its text names.
     */
    public enum NetworkType {
        NONE, WIFI, TWO_G, THREE_G, FOUR_G, FIVE_G, UNKNOWN
    }
}
