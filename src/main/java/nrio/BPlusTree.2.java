package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * BPlusTree (B+Tree). Keys and values are kept in fixed size leaf records;
 * duplicate values of a key are kept in linked duplicate leaves.
 */
public class BPlusTree {

	private static final Rexx $01 = new Rexx(1);
	private static final Rexx $02 = new Rexx(18);
	private static final Rexx $03 = new Rexx(9);
	private static final Rexx $04 = new Rexx(10);
	private static final Rexx $05 = new Rexx(0);
	private static final Rexx $06 = Rexx.toRexx("READY:");
	private static final Rexx $012 = new Rexx('|');
	private static final Rexx $013 = new Rexx('0');
	private static final Rexx $014 = new Rexx(19);
	private static final char[] $015;
	private static final Rexx $016;
	private static final Rexx $017;
	private static final RexxSet $1;

	// BPlus Tree I/O parameters
	private Rexx rLength = new Rexx(0);
	private Rexx freeLeaf = new Rexx(0);
	private Rexx leafIdxSize = new Rexx(0);
	private Rexx leafSize;
	private int clSize = 19; // Leaf cache size.
	private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
	private Rexx leafEntries = new Rexx(40); // Maximum number of leaf entries.
	private Rexx dupLeafEntries = new Rexx(0); // Maximum number of duplicated leaf entries.

/*
 * Rexx addLeafItem( leaf, key, value ) -
 * Insert the specified value using the specified key in the leaf node placing the record in its proper order position within the leaf. The input key is padded out on the left with blanks to fit the key width.
 * If the key already exists, the value is pushed to the duplicate leaves of that key.
 */

	private Rexx addLeafItem(Rexx[] leaf, Rexx key, Rexx value) {
		Rexx keypad = null;
		Rexx tk = null;
		Rexx tv = null;
		int jl = 0;
		Rexx prevLeaf = getPreviousLeafPointer(leaf); // previous pointer record.
		Rexx nextLeaf = getNextLeafPointer(leaf); // next pointer record.
		Rexx entries = leaf[1]; // Number of entries in this leaf
		Rexx[] nLeafVals = new Rexx[entries.OpAdd($1, $01).toint()]; // New leaf entries

		keypad = key.right(rLength);

		if (entries.OpGt($1, $05)) {

			// Find the proper order position in tree. First check if key already exists

			for (int i = 0, i_ = entries.OpSub($1, $01).toint(); i <= i_; i++) {

				// Entry i starts after the 9-character previous pointer and holds the key
				// (rLength), the main value (9) and the duplicate-leaf pointer (9). With rLength
				// 10, entry 2 has its key at 10 + 2*28 = 66.
				if (leaf[2].substr($04.OpAdd($1, new Rexx(i).OpMult($1, $02.OpAdd($1, rLength))), rLength).OpEq($1, keypad)) {
					// key found. Update duplicates record.
					Rexx refPointer = leaf[2].substr(new Rexx(i).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $014).OpAdd($1, rLength), new Rexx(
							9)).strip();

					// A duplicate list already exists, so push there and return 0. The paths that
					// create a duplicate leaf return 1, and no duplicate path changes leaf[1].
					if (refPointer.OpNotEq($1, Rexx.toRexx("|||||||||"))) {
						// push new value to Previous or new Duplicate leaf
						if (pushDuplicateKey(refPointer, value).OpNotEq($1, $06))
							return error(1);
						else
							return new Rexx(0);
					}

					if (freeLeaf.OpNotEq($1, $05)) // Create the duplicate leaf in reusable space.
					{
						Rexx[] dupLeaf = getDuplicateLeaf(freeLeaf); // Get the next free leaf

						// Rebuilds the record at full length: the part before entry i, its key and
						// main value, freeLeaf as the new 9-character duplicate pointer, then the
						// rest. With w = rLength+18 that is 9 + i*w + (rLength+9) + 9 + (leafSize
						// - 9 - (i+1)*w) = leafSize.
						leaf[2] = leaf[2].left($03.OpAdd($1, new Rexx(i).OpMult($1, rLength.OpAdd($1, $02)))).OpCc($1, leaf[2].substr($04.OpAdd($1,
								new Rexx(i).OpMult($1, rLength.OpAdd($1, $02))), rLength.OpAdd($1, $03))).OpCc($1, freeLeaf.right(new Rexx(9))).OpCc($1,
								leaf[2].right(leafSize.OpSub($1, $03).OpSub($1, new Rexx(i + 1).OpMult($1, rLength.OpAdd($1, $02)))));

						// Update the reusable pointer.

						freeLeaf = getNextLeafPointer(dupLeaf);

						// Callers treat any result other than "READY:" as failure. The new list
						// head is stored before the reused leaf is overwritten.
						if (updateReusableLeaf().OpNotEq($1, $06))
							return error(1);

						// Busy while pushDuplicateKey runs, since it may take a free cache row.
						leaf[3] = new Rexx(1); // Cache

						// Detach the reused leaf from the reusable list before it becomes a
						// duplicate leaf.
						setNextLeafPointer(dupLeaf, new Rexx(0));
						saveLeaf(dupLeaf);

						if (pushDuplicateKey(dupLeaf[0], value).OpNotEq($1, $06)) {
							leaf[3] = new Rexx(0); // Flag cache leaf as free.

							return error(1);
						}

						leaf[3] = new Rexx(0); // Flag cache as free

						return new Rexx(1);
					} else {
						// Flag this leaf busy first so the free-cache search cannot return its
						// row.
						leaf[3] = new Rexx(1); // Flag cache as busy

						// Find the first free cache leaf.
						int cl;
						// A cache row is free when its flag [3] equals 0.
						for (cl = 0; cl <= clSize && !cacheLeaf[cl][3].OpEq($1, $05); cl++) {
						}
						Rexx[] newLeaf = cacheLeaf[cl];

						newLeaf[4] = new Rexx(1); // Flag this cache as a new leaf.
						newLeaf[1] = new Rexx(0);

						// New leaves are numbered from the record area size. With leafSize 100 and
						// leafIdxSize 209 the pointer is (209-9) % 100 + 1 = 3, and leafIdxSize
						// then grows to 309.
						newLeaf[0] = leafIdxSize.OpSub($1, $03).OpDivI($1, leafSize).OpAdd($1, $01); // set the index pointer

						leafIdxSize = leafIdxSize.OpAdd($1, leafSize);

						newLeaf[2] = newLeafData();

						saveLeaf(newLeaf);

						// Update duplicates to point to the recently Allocated cache leaf.

						leaf[2] = leaf[2].left($03.OpAdd($1, new Rexx(i).OpMult($1, rLength.OpAdd($1, $02))))
								.OpCc($1, leaf[2].substr($04.OpAdd($1, new Rexx(i).OpMult($1, rLength.OpAdd($1, $02))), rLength.OpAdd($1, $03)))
								.OpCc($1, newLeaf[0].right(new Rexx(9)))
								.OpCc($1,
										leaf[2].right(leafSize.OpSub($1, $03).OpSub($1, new Rexx(i + 1).OpMult($1, rLength.OpAdd($1, $02)))));

						if ((pushDuplicateKey(newLeaf[0], value)).OpNotEq($1, $06)) {
							leaf[3] = new Rexx(0); // Flag back cache leaf as free.

							return error(1);
						}

						leaf[3] = new Rexx(0); // Flag back cache leaf as free.

						return new Rexx(1);
					}

				}

			}

			// Key not found. Copy values

			leaf[2] = leaf[2].substr(new Rexx(10), leafSize.OpSub($1, $02));

			// initialize loop pointer

			jl = 0;

			// for up to entries

			for (int i = 0, i_ = entries.toint(); i <= i_; i++) {

				// If jl < entries get tk and tv values else

				if (new Rexx(jl).OpLt($1, entries)) {
					tk = leaf[2].substr(new Rexx(jl).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $01), rLength);
					tv = leaf[2].substr(new Rexx(jl).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $01).OpAdd($1, rLength), new Rexx(18));

				} else {
					// take input key and value instead :

					tk = keypad;

					// Past the existing entries the new key goes last, with an empty duplicate
					// pointer.
					tv = value.right(new Rexx(9)).OpCc($1, Rexx.toRexx("|||||||||"));

				}

				// Existing entries not above the new key are copied in order; the first larger one
				// makes room for the new key.
				if (tk.OpLtEq($1, keypad)) {

					// Key is lower move to next entry.

					nLeafVals[i] = tk.OpCc($1, tv);

					jl = jl + 1;

				} else {
					nLeafVals[i] = keypad.OpCc($1, value.right(new Rexx(9))).OpCc($1, Rexx.toRexx("|||||||||"));

					keypad = leaf[2].substr(entries.OpSub($1, $01).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $01), rLength);
				}

			}

		} else {
			nLeafVals[0] = keypad.OpCc($1, value.right(new Rexx(9))).OpCc($1, Rexx.toRexx("|||||||||"));

		}

		// Create the leaf

		leaf[2] = Rexx.toRexx("");

		for (int i = 0, i_ = entries.toint(); i <= i_; i++) {
			leaf[2] = leaf[2].OpCc($1, nLeafVals[i]);
		}
		// After the insert entries+1 slots are in use, so leafEntries-1-entries slots are filled
		// with '|'. With leafEntries 40 and entries 5 that is 34 slots; a leaf that reaches
		// leafEntries gets no padding.
		if (entries.OpLt($1, leafEntries.OpSub($1, $01)))
			leaf[2] = leaf[2].OpCc($1, new Rexx('|').copies(leafEntries.OpSub($1, $01).OpSub($1, entries).OpMult($1, rLength.OpAdd($1, $02))));

		leaf[2] = prevLeaf.right(new Rexx(9)).OpCc($1, leaf[2]).OpCc($1, nextLeaf.right(new Rexx(9)));
		leaf[1] = leaf[1].OpAdd($1, $01); // Update entries.

		return new Rexx(1);

	}

/*
 * Rexx delLeafItem( leaf, key, value ) -
 * Delete the specified value of the specified key from the leaf node, either from the entry itself or from its duplicate leaves. Returns 1 if the main value of the entry was deleted or
 * its duplicate list became empty, else 0.
 */

	private Rexx delLeafItem(Rexx[] leaf, Rexx key, Rexx value) {
		Rexx keypad = null;
		Rexx nkey = null;
		Rexx nval = null;
		Rexx tk = null;
		Rexx tv = null;
		Rexx prevLeaf = getPreviousLeafPointer(leaf); // previous pointer record.
		Rexx nextLeaf = getNextLeafPointer(leaf); // next pointer record.
		Rexx entries = leaf[1]; // Number of entries in this leaf
		Rexx[] nLeafVals = new Rexx[entries.OpAdd($1, $01).toint()]; // New leaf entries
		Rexx jt = new Rexx(0); // Number of values in the new leaf values vector.
		Rexx res = new Rexx(0); // Result flag
		Rexx rstrip = null;

		// Keys are compared with blanks stripped, so the padded stored key matches an unpadded
		// argument.
		keypad = key.strip();

		// Keep only the entry area, without the two 9-character pointers, so entry i starts at 1 +
		// i*(rLength+18).
		leaf[2] = leaf[2].substr(new Rexx(10), leafSize.OpSub($1, $02));

		// Check in which entries of this leaf is the specified key.

		for (int i = 0, i_ = entries.OpSub($1, $01).toint(); i <= i_; i++) {

			tk = leaf[2].substr(new Rexx(i).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $01), rLength);

			tv = leaf[2].substr(new Rexx(i).OpMult($1, $02.OpAdd($1, rLength)).OpAdd($1, $01).OpAdd($1, rLength), new Rexx(18));

			if (tk.strip().OpNotEq($1, keypad)) // Other key: keep the entry.
			{
				nLeafVals[jt.toint()] = tk.OpCc($1, tv);

				jt = jt.OpAdd($1, $01);

			} else {
				// If main value in this pointer equal to the reference value : delete it.

				if (tv.left(new Rexx(9)).OpEq($1, value)) {
					res = new Rexx(1); // This value was deleted, return 1.

					// With duplicates, the last duplicate becomes the main value. Without them the
					// entry is dropped, which leaves jt below entries.
					if (tv.right(new Rexx(9)).OpNotEq($1, Rexx.toRexx("|||||||||"))) {

						leaf[3] = new Rexx(1); // Cache leaf

						// pop the last duplicate value as the new main value while keeping the same entry, unless no duplicates remain

						Rexx[] tmpParse = new Rexx[2];
						// popLastKey returns the value joined by '|' to a flag; the template $015
						// splits them into nval and nkey.
						RexxParse.parse(popLastKey(tv.right(new Rexx(9))), $015, tmpParse);
						nval = tmpParse[0];
						nkey = tmpParse[1];

						rstrip = nkey;

						// If the flag differs from $016, duplicate values remain and the pointer
						// is kept; otherwise it is cleared.
						if (rstrip.OpNotEq($1, $016))
							nval = nval.OpCc($1, tv.right(new Rexx(9)));
						else
							nval = nval.OpCc($1, Rexx.toRexx("|||||||||"));

						nLeafVals[jt.toint()] = tk.OpCc($1, nval);

						jt = jt.OpAdd($1, $01);

					}

				} else {
					leaf[3] = new Rexx(1); // Cache leaf.

					// The value is among the duplicates. When the result equals $016 the pointer
					// is cleared and res becomes 1; the main value stays.
					if (popDuplicateKey(tv.right(new Rexx(9)), value).OpEq($1, $016)) {
						// No duplicates remain: mark pointer as unused.

						tv = tv.left(new Rexx(9)).OpCc($1, Rexx.toRexx("|||||||||"));

						res = new Rexx(1); // this value found and deleted. Return 1.
					}

					// keep the same entry number in the case that there are values remaining in this set.

					nLeafVals[jt.toint()] = tk.OpCc($1, tv);

					jt = jt.OpAdd($1, $01);

				}
			}
		}

		// Create the leaf

		leaf[2] = Rexx.toRexx("");

		for (int i = 0, i_ = jt.OpSub($1, $01).toint(); i <= i_; i++) {
			leaf[2] = leaf[2].OpCc($1, nLeafVals[i]);

		}

		// jt falls below entries only when a whole entry was dropped.
		if (jt.OpLt($1, entries))
			leaf[1] = leaf[1].OpSub($1, $01); // Update leaf entries if a value was deleted.

		// Same padding rule as addLeafItem, so the entry area stays leafEntries*(rLength+18)
		// characters wide however many entries remain.
		if (leaf[1].OpLt($1, leafEntries))
			leaf[2] = leaf[2].OpCc($1, new Rexx('|').copies(rLength.OpAdd($1, $02).OpMult($1, leafEntries.OpSub($1, leaf[1]))));

		leaf[2] = prevLeaf.right(new Rexx(9)).OpCc($1, leaf[2]).OpCc($1, nextLeaf.right(new Rexx(9)));

		leaf[3] = new Rexx(0);

		return res;

	}

/*
 * Rexx pushDuplicateKey( leafPointer, value ) -
 * Push the specified value to the end of the duplicate leaf list starting at leafPointer. If the last duplicate leaf is full, a reusable free leaf or a new cache leaf
 * is linked after it to hold the value.
 */

	private Rexx pushDuplicateKey(Rexx leafPointer, Rexx value) {
		leafPointer = leafPointer.strip(); // Now the correct relative position.

		value = value.strip();

		// Get to the end of this duplicates linked list.

		Rexx[] dupLeaf = getDuplicateLeaf(leafPointer);

		Rexx prevLeaf = dupLeaf[0];

		// Skip only leaves that are full and have a successor, so the walk stops on the first leaf
		// with room or on the last leaf. prevLeaf becomes the back link of any new leaf.
		while (dupLeaf[1].OpEq($1, dupLeafEntries) & getNextLeafPointer(dupLeaf).OpNotEq($1, $05)) {
			dupLeaf = getDuplicateLeaf(getNextLeafPointer(dupLeaf));

			prevLeaf = dupLeaf[0];
		}

		// Flag this leaf busy so the cache search below cannot hand out its row.
		dupLeaf[3] = new Rexx(1);

		if (dupLeaf[1].OpEq($1, dupLeafEntries)) // Need to create a new end duplicate leaf.
		{
			if (freeLeaf.OpNotEq($1, $05)) {
				// Duplicate can be pushed to this leaf.

				Rexx[] dl2 = getDuplicateLeaf(freeLeaf);

				// A reused leaf gets a '0' placeholder as previous pointer, which
				// setPreviousLeafPointer replaces below. The value goes in slot 1, the rest of its
				// old record is kept, and its count becomes 1.
				dl2[2] = $013.copies(new Rexx(9)).OpCc($1, value.right(new Rexx(9))).OpCc($1, dl2[2].right(leafSize.OpSub($1, $02)));

				// Update the reusable pointer.

				freeLeaf = getNextLeafPointer(dl2);

				if (updateReusableLeaf().OpNotEq($1, $06))
					return error(1);

				dl2[1] = new Rexx(1);

				setPreviousLeafPointer(dl2, prevLeaf);

				setNextLeafPointer(dl2, new Rexx(0));

				setNextLeafPointer(dupLeaf, dl2[0]);

				saveLeaf(dupLeaf);
				saveLeaf(dl2);

			} else {
				// Make a new leaf after the last leaf to hold this new duplicate. First check for available free cache.

				int cl;
				for (cl = 0; cl <= clSize && !cacheLeaf[cl][3].OpNot($1); cl++) {
				}

				Rexx[] dl2 = cacheLeaf[cl];

				dl2[4] = new Rexx(1);
				dl2[1] = new Rexx(1);

				// Set leaf pointer according to file size.

				dl2[0] = leafIdxSize.OpSub($1, $03).OpDivI($1, leafSize).OpAdd($1, $01);

				leafIdxSize = leafIdxSize.OpAdd($1, leafSize);

				dl2[2] = newLeafData();

				dl2[2] = dl2[2].left(new Rexx(9)).OpCc($1, value.right(new Rexx(9))).OpCc($1, dl2[2].right(leafSize.OpSub($1, $02)));

				// Update Pointers.

				setPreviousLeafPointer(dl2, prevLeaf);
				setNextLeafPointer(dupLeaf, dl2[0]);
				setNextLeafPointer(dl2, new Rexx(0));

				// Save the previous last leaf and the new last duplicate leaf.

				saveLeaf(dupLeaf);
				saveLeaf(dl2);
			}

		} else {
			// Append this reference key to the duplicates record.

			dupLeaf[2] = dupLeaf[2].left($03.OpAdd($1, dupLeaf[1].OpMult($1, $03)))
					.OpCc($1, value.right(new Rexx(9)))
					.OpCc($1, dupLeaf[2].right(leafSize.OpSub($1, $02).OpSub($1, dupLeaf[1].OpMult($1, $03))));

			// The value went into slot n+1 at position 10 + n*9. With 3 values stored it fills
			// 37..45.
			dupLeaf[1] = dupLeaf[1].OpAdd($1, $01);

			saveLeaf(dupLeaf);

		}

		dupLeaf[3] = new Rexx(0); // Flag cache as free

		return error(0);

	}

/*
 * Rexx popDuplicateKey( leafPointer, value ) -
 * Removes the specified value from the duplicate leaf list starting at leafPointer, filling its place with the last value of the list. Returns "LAST" if the list
 * held only the removed value in its first leaf, else "NOTLAST".
 */

	private Rexx popDuplicateKey(Rexx leafPointer, Rexx value) {
		Rexx kmatch = null;
		Rexx[] leaf = null;

		boolean fspace = false;
		int count = 0;

		// The first leaf is always read; the list is followed until the value is found or the list ends.
		do {
			count = count + 1;

			leaf = getDuplicateLeaf(leafPointer);

			// Find the value in this duplicates leaf.

			for (int i = 0, i_ = (leaf[1].OpSub($1, $01)).toint(); i <= i_; i++) {
				// Values sit in 9-character slots after the 9-character previous pointer, so slot
				// i starts at 10 + i*9. kmatch is 1-based.
				if (leaf[2].substr(new Rexx(10 + (i * 9)), new Rexx(9)).OpEq($1, value)) {
					fspace = true;
					kmatch = new Rexx(i + 1);

					break;
				}

			}

			if (fspace)
				break;

			leafPointer = getNextLeafPointer(leaf);
		} while (!(fspace | leafPointer.OpEq($1, $05)));

		// If no leaf holds the value, the walk ends on pointer 0 and nothing changes; the result
		// is still "NOTLAST".
		if (leafPointer.OpNotEq($1, $05)) {
			leaf[3] = new Rexx(1);

			// If the match is the final value of the final leaf, popping it is enough. Otherwise
			// the last value is moved into the matched slot.
			if (kmatch.OpEq($1, leaf[1]) & getNextLeafPointer(leaf).OpEq($1, $05)) {
				popLastKey(leafPointer);

				leaf[3] = new Rexx(0);

				// "LAST" only when the value was found in the first leaf of the list and that leaf
				// now holds no values.
				if ((count == 1) & leaf[1].OpEq($1, $05))
					return Rexx.toRexx("LAST");

				return Rexx.toRexx("NOTLAST");

			}
			Rexx[] tmpParse = new Rexx[2];
			RexxParse.parse(popLastKey(leafPointer), $015, tmpParse);
			Rexx nval = tmpParse[0];

			// With kmatch 2 the kept prefix is 18 characters and the moved value fills 19..27,
			// keeping leafSize.
			leaf[2] = leaf[2].left($03.OpAdd($1, kmatch.OpSub($1, $01).OpMult($1, $03))).OpCc($1, nval.right(new Rexx(9))).OpCc($1,
					leaf[2].right(leafSize.OpSub($1, $02).OpSub($1, kmatch.OpSub($1, $01).OpMult($1, $03))));

			saveLeaf(leaf);

			leaf[3] = new Rexx(0);

		}

		return Rexx.toRexx("NOTLAST");

	}

/*
 * Rexx popLastKey( leafPointer ) -
 * Pops the last value of the linked set starting at leafPointer. An emptied leaf is moved to the reusable leaf list. Returns the value followed by '|' and $016 if the
 * first leaf of the set was its last leaf and is now empty, else by '|' and $017.
 */

	private Rexx popLastKey(Rexx leafPointer) {
		Rexx ktemp = null;

		boolean closed = false;
		boolean root = true;
		Rexx[] leaf = null;

		// Walk to the last leaf of this linked set.
		while (!closed) {
			leaf = getDuplicateLeaf(leafPointer);

			if (getNextLeafPointer(leaf).OpEq($1, $05)) {
				closed = true;
			} else {
				leafPointer = getNextLeafPointer(leaf);
				root = false;
			}

		}

		// The last leaf of this linked set is referenced in leaf[ 0 ].

		ktemp = leaf[2].substr($04.OpAdd($1, leaf[1].OpSub($1, $01).OpMult($1, $03)), new Rexx(9));

		// Blank the popped slot with '|' and keep the length: 9 + (n-1)*9 + 9 + (leafSize - 9 -
		// n*9) = leafSize.
		leaf[2] = leaf[2].left($03.OpAdd($1, leaf[1].OpSub($1, $01).OpMult($1, $03)))
				.OpCc($1, new Rexx('|').copies(new Rexx(9)))
				.OpCc($1, leaf[2].right(leafSize.OpSub($1, $03).OpSub($1, leaf[1].OpMult($1, $03))));

		leaf[1] = leaf[1].OpSub($1, $01);

		if (leaf[1].OpNotEq($1, $05)) {
			saveLeaf(leaf);
			root = false;

		} else {
			// The emptied leaf goes to the head of the reusable list: its next pointer takes the
			// old freeLeaf, its previous pointer is cleared, and freeLeaf then points at it.
			setNextLeafPointer(leaf, freeLeaf.right(new Rexx(9)));
			Rexx refPointer = getPreviousLeafPointer(leaf);
			setPreviousLeafPointer(leaf, new Rexx(0));
			saveLeaf(leaf);

			// Update the reusable pointer.

			freeLeaf = leaf[0];
			updateReusableLeaf();

			// Remove references to this Cache entry

			if (refPointer.OpNotEq($1, $05)) {
				Rexx[] prevLeaf = getDuplicateLeaf(refPointer);
				setNextLeafPointer(prevLeaf, new Rexx(0));
				saveLeaf(prevLeaf);

			}

		}
		// root stays true only when the start leaf was also the last leaf and it was emptied.
		// Following a link or leaving any value behind clears it.
		if (root) {
			return ktemp.OpCc($1, $012).OpCc($1, $016);
		} else {
			return ktemp.OpCc($1, $012).OpCc($1, $017);

		}

	}

}
