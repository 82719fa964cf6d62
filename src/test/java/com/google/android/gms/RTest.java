/*
 * Checks by reflection that the generated R constants agree with each other. Styleable index
 * fields must point inside their arrays at the matching attr id, and together they must cover each
 * array. Each resource type's ids must be unique and share one upper-16-bit block that no other
 * type uses.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

	/**
	 * Each name must match a nested class R$name, or Class.forName throws.
	 */
	private static final String[] TYPES = { "attr", "bool", "color", "dimen", "drawable", "id", "integer",
			"layout", "string", "style" };

	/** R.styleable.Set[R.styleable.Set_attr] is the attr's id, and each set has one index field per entry. */
	@Test
	public void styleableIndexGivesAttributeId() throws Exception {
		// Filled in the first loop and checked against array lengths in the second.
		Map<String, Set<Integer>> indicesBySet = new HashMap<>();
		for (Field field : R.styleable.class.getFields()) {
			// int[] fields are the arrays themselves; only int fields are indices.
			if (field.getType() != int.class) {
				continue;
			}
			String name = field.getName();
			// Splits at the first underscore, so "MapAttrs_mapType" gives set "MapAttrs" and attr
			// "mapType"; an int field with no underscore makes substring throw.
			String set = name.substring(0, name.indexOf('_'));
			String attr = name.substring(set.length() + 1);
			int[] ids = (int[]) R.styleable.class.getField(set).get(null);
			int index = field.getInt(null);
			assertTrue(name + " out of range", index >= 0 && index < ids.length);
			// Set.add returns false for a repeated index.
			assertTrue(name + " shares its index", indicesBySet.computeIfAbsent(set, s -> new HashSet<>()).add(index));
			// These attrs have no R.attr field, so only the upper 16 bits are checked.
			if (attr.startsWith("android_")) {
				assertEquals(name + " is not a framework attr", 0x0101, ids[index] >>> 16);
			} else {
				assertEquals(name, R.attr.class.getField(attr).getInt(null), ids[index]);
			}
		}
		// With indices in range and distinct, equal counts mean every array slot is named; a set
		// with no index fields passes only when its array is empty.
		for (Field field : R.styleable.class.getFields()) {
			if (field.getType() == int[].class) {
				Set<Integer> indices = indicesBySet.get(field.getName());
				int entries = ((int[]) field.get(null)).length;
				assertEquals(field.getName() + " index fields", entries, indices == null ? 0 : indices.size());
			}
		}
	}

	/** Within each type the ids are unique and lie in one 0x7fTT0000 block that no other type shares. */
	@Test
	public void resourceIdsAreUniqueInOneBlockPerType() throws Exception {
		Map<Integer, String> typeByBlock = new HashMap<>();
		for (String type : TYPES) {
			Field[] fields = Class.forName(R.class.getName() + "$" + type).getFields();
			assertTrue(type + " has no ids", fields.length > 0);
			// Taken from the first field, e.g. 0x7f0a0003 >>> 16 gives 0x7f0a, whose top byte must
			// be 0x7f.
			int block = fields[0].getInt(null) >>> 16;
			assertEquals(type + " block is not the app's", 0x7f, block >>> 8);
			// put returns the type already holding this block, so non-null means two types share
			// it.
			assertNull(type + " shares its block", typeByBlock.put(block, type));
			Set<Integer> ids = new HashSet<>();
			for (Field field : fields) {
				int id = field.getInt(null);
				assertEquals(type + "." + field.getName() + " block", block, id >>> 16);
				assertTrue(type + "." + field.getName() + " is not unique", ids.add(id));
			}
		}
	}
}
