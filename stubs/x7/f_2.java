package x7;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): told when the map is ready (OnMapReadyCallback). */
public interface f_2 {
    void d(c_2 map);
}
