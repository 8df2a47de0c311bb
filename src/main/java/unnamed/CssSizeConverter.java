package unnamed;

/**
 * Reads CSS lengths ("120", "120px", "10pt", "2em", "1in", "50%") as pixels at
 * 96 pixels an inch; a percentage gives its number. Unreadable text gives 0.
 */
class CssSizeConverter {

	private static final String[] UNITS = {"px", "pt", "pc", "in", "cm", "mm", "em", "ex", "%"};
	private static final float[] FACTORS = {1f, 96f / 72f, 16f, 96f, 96f / 2.54f, 9.6f / 2.54f, 16f, 8f, 1f};

	static float toPixels(String length) {
		if (length == null) {
			return 0;
		}
		String s = length.trim().toLowerCase();
		float factor = 1;
		for (int i = 0; i < UNITS.length; i++) {
			if (s.endsWith(UNITS[i])) {
				s = s.substring(0, s.length() - UNITS[i].length()).trim();
				factor = FACTORS[i];
				break;
			}
		}
		try {
			return Float.parseFloat(s) * factor;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
