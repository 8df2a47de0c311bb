package unnamed;

/** The value a form control holds, kept in the control's element attributes. */
class FormControlValue {

	private final String value;

	FormControlValue(String value) {
		this.value = value;
	}

	String getValue() {
		return value;
	}
}
