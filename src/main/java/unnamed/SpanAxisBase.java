package unnamed;

/**
 * An axis of a table layout (its columns or its rows). Subclasses give the
 * entries' spans and insets and keep the resulting offsets and lengths; this
 * class distributes a target span over the entries.
 */
abstract class SpanAxisBase {

	abstract int getSpanCount();

	abstract void setIndex(int i);

	abstract void setOffset(int offset);

	abstract int getOffset();

	abstract void setLength(int length);

	abstract int getLength();

	abstract float getMinimumSpan(float parentSpan);

	abstract float getPreferredSpan(float parentSpan);

	abstract float getMaximumSpan(float parentSpan);

	abstract float getLeadingInset();

	abstract float getTrailingInset();

	/** 0 for an entry whose span is free, more for one whose span was asked for; free ones adjust first. */
	abstract int getAssigned();

	/** Sum of the preferred spans and the collapsed insets between and around them. */
	int getPreferredTotal(float parentSpan) {
		long total = 0;
		float trailing = 0;
		int n = getSpanCount();
		for (int i = 0; i < n; i++) {
			setIndex(i);
			total += (long) (Math.max(trailing, getLeadingInset()) + getPreferredSpan(parentSpan));
			trailing = getTrailingInset();
		}
		return (int) Math.min(Integer.MAX_VALUE, total + (long) trailing);
	}

	/**
	 * Lays the entries out in targetSpan: each gets its preferred span, then the
	 * difference is shared out in proportion to how far each entry can grow (up to
	 * its maximum) or shrink (down to its minimum), free entries before assigned ones.
	 */
	void calculateLayout(int targetSpan) {
		int n = getSpanCount();
		long spacing = 0;
		long preferred = 0;
		float trailing = 0;
		long[] gain = new long[2];
		long[] loss = new long[2];
		for (int i = 0; i < n; i++) {
			setIndex(i);
			spacing += (long) Math.max(trailing, getLeadingInset());
			trailing = getTrailingInset();
			int pref = (int) getPreferredSpan(targetSpan);
			setLength(pref);
			preferred += pref;
			int w = Math.min(getAssigned(), 1);
			gain[w] += (long) getMaximumSpan(targetSpan) - pref;
			loss[w] += pref - (long) getMinimumSpan(targetSpan);
		}
		spacing += (long) trailing;
		long delta = targetSpan - spacing - preferred;
		long[] room = delta > 0 ? gain : loss;
		long rest = Math.abs(delta);
		for (int w = 0; w < 2 && rest > 0; w++) {
			long share = Math.min(rest, room[w]);
			if (share <= 0) {
				continue;
			}
			for (int i = 0; i < n; i++) {
				setIndex(i);
				if (Math.min(getAssigned(), 1) != w) {
					continue;
				}
				int pref = getLength();
				long flex = delta > 0 ? (long) getMaximumSpan(targetSpan) - pref : pref - (long) getMinimumSpan(targetSpan);
				int adjust = (int) (flex * share / room[w]);
				setLength(delta > 0 ? pref + adjust : pref - adjust);
			}
			rest -= share;
		}
		long offset = 0;
		trailing = 0;
		for (int i = 0; i < n; i++) {
			setIndex(i);
			offset += (long) Math.max(trailing, getLeadingInset());
			setOffset((int) offset);
			offset += getLength();
			trailing = getTrailingInset();
		}
	}
}
