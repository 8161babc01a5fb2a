// Stand-in data: bonus levels served by the local game-server stand-in (stubs/standin/StandInServer.java). Generated once; each entry is {packed level, packed solution}, Base64.
package standin;

public class BonusLevelData {
	/**
	 * These rows are served whole by StandInServer's /bonus, and only when the app query is hashi.
	 */
	public static final String[][] LEVELS = {
		{"b1/ZWCStlvplBAhyNNgG", "A/gDcffKXi+vamZTaMer2Eg="},
		{"AMusqlzIhYCEbJlHZAkPNj/KseOZcg==", "C2PHAVWJBN552zILsyrGYPF55Yqi"},
		{"dxbQLFOgq1QYX/H5xXjVqki9MdVamLWw", "JgJkMCm7rSuz8w+mE0ASO0nEueR0KM7k1FHI"},
		{"AszIDUZ8ooPlJSPE2wLAw7+HAmwkAni9fdi20g==", "Qd2BN9vWayV4L7qTmLVyALULN+Mst1nHzIMDp6w="},
		{"ILjJKuQ5VT//+iljSoDeZGl14wdPbNrmlQ6KatdgYw==", "AKHnhdGYyug78WIDW1qs1swJMD6Xtw+RThgBOx9XDt5lgA=="},
		{"B54tcW778Rpi/tIjkb78JJrmlXA3S36xNSQ8HEoTS4nh/Mw=", "AkJLtrYNQCRwVLUvqH06deGICtRK4117QagmUK11zsFeeAUWkptf4g=="}
	};
}
