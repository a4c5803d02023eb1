/*
 * A TreeMap that logs every key passed to put, duplicates included, and keeps maxStep as the
 * widest gap between consecutively logged keys.
 */
package app.charts;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MaxStepTreeMap<K, V> extends TreeMap<K, V> {

	public final List<K> history = new ArrayList<>();
	public double maxStep = 0;

	// Tracks the largest difference between the last two inserted keys
	public final void updateMaxStep() {
		// Keys are cast to Double; the first put after clear resets maxStep to 0.
		if (history.size() < 2) {
			maxStep = 0;
		} else {
			if (Math.abs((Double) history.get(history.size() - 1) - (Double) history.get(history.size() - 2)) > maxStep) {
				maxStep = Math.abs((Double) history.get(history.size() - 1) - (Double) history.get(history.size() - 2));
			}
		}
	}

	@Override
	public void clear() {
		updateMaxStep();
		super.clear();
		history.clear();
	}

	@Override
	public V put(K key, V value) {
		history.add(key);
		updateMaxStep();
		return super.put(key, value);
	}

}
