/*
 * Runs one fixed, branch-free chain of AND, AND-NOT, OR and XOR assignments over the numbered word
 * fields of the CipherState bound by the constructor, so every bit position of every word is
 * processed independently of its neighbours. Each group of steps first folds a result into one
 * word by XOR (word30, word9, word96, word29, word61, word51, word12, word63, word53, word4,
 * word22, word49, word105, word35 and others), and that fresh word then serves as the shared
 * operand of the next group. Many fields are used as scratch and are overwritten several times, so
 * the statement order is part of the result: moving a line changes which value a later line reads.
 */
package unnamed;

/**
 * Applies one fixed sequence of bitwise updates to a CipherState it does not own. The updates
 * happen in place, so every holder of the same CipherState sees the changed words as soon as
 * transform returns.
 */
final class StateTransform implements BlockTransform {

	/**
	 * Set only by the constructor in this class. Every transform call reads and writes the object it
	 * refers to.
	 */
	private CipherState state;

	/**
	 * No null check is made here. A null state is accepted and only fails with a
	 * NullPointerException at the first field access inside transform.
	 */
	StateTransform(CipherState state) {
		this.state = state;
	}

	// One bitsliced step over the shared state words; the byte arrays are not used here.
	@Override
	public final void transform(byte input[], byte output[]) {
		// Starts a chain held only in word67: clear the bits of word34, mix in word139, set the
		// bits of word105, then XOR word69. With 4-bit values word67=1011 and word34=0110, the
		// first step leaves 1001.
		state.word67 = state.word67 & ~state.word34;
		state.word67 = state.word139 ^ state.word67;
		state.word67 = state.word105 | state.word67;
		state.word67 = state.word69 ^ state.word67;
		// The chain result is folded into word64, and word64 into word45, so each word keeps its
		// old content under the XOR and word45 also flips wherever word64 flipped.
		state.word64 = state.word67 ^ state.word64;
		state.word45 = state.word64 ^ state.word45;
		// word114 is combined with word2, word94, word34 and word152 in turn; because OR and XOR
		// are mixed the order matters, e.g. (a|b)^c gives 0 but a|(b^c) gives 1 for a=1, b=0, c=1.
		state.word114 = state.word2 | state.word114;
		state.word114 = state.word94 ^ state.word114;
		state.word114 = state.word114 | state.word34;
		state.word114 = state.word152 ^ state.word114;
		// word96 takes word114, is masked by word10 and XORed with word141 before word43 absorbs
		// it; in lanes where word10 is zero the mask passes nothing and word43 only absorbs
		// word141.
		state.word96 = state.word114 ^ state.word96;
		state.word96 = state.word10 & state.word96;
		state.word96 = state.word141 ^ state.word96;
		state.word43 = state.word96 ^ state.word43;
		// word78 picks up word116 so that the XOR into word30 carries both values; after that its
		// old value is no longer read and word78 is reused at once for a product of word30 and
		// word0.
		state.word78 = state.word116 ^ state.word78;
		state.word30 = state.word78 ^ state.word30;
		// From here word30, word0, word62 and word54 are the main operands; word30 must already
		// include the update above, since every following product reads it.
		state.word78 = state.word30 & state.word0;
		// word116 and word96 split word62 by word78: bits of word62 outside word78 go to word116,
		// bits inside go to word96, so in any lane at most one of the two is set.
		state.word116 = state.word62 & ~state.word78;
		state.word96 = state.word62 & state.word78;
		// word141 first repeats the product just stored in word96 and then becomes word54 with
		// those bits cleared; word54=1110 with word62&word78=0100 gives 1010.
		state.word141 = state.word62 & state.word78;
		state.word141 = state.word54 & ~state.word141;
		state.word114 = state.word54 & state.word78;
		// word152 is the part of word0 outside word78; the three products of word62 that follow
		// all read this value, and word152 itself is overwritten only after them, since replacing
		// it earlier would lose that mask.
		state.word152 = state.word0 & ~state.word78;
		state.word94 = state.word62 & ~state.word152;
		state.word64 = state.word62 & ~state.word152;
		// word64 becomes word30 XOR the masked word62, and word67 becomes word78 XOR the same
		// mask, then ORed with word54, so any lane set in word54 ends set in word67.
		state.word64 = state.word30 ^ state.word64;
		state.word67 = state.word62 & ~state.word152;
		state.word67 = state.word78 ^ state.word67;
		state.word67 = state.word67 | state.word54;
		state.word152 = state.word62 & ~state.word152;
		// word69 and word139 build two chains from word30 with word160, word163, word38, word108
		// and word6; word139 is masked by ~word6 before it takes word69, so in lanes where word6
		// is set word139 equals the word69 chain value.
		state.word69 = state.word30 | state.word160;
		state.word69 = state.word163 ^ state.word69;
		state.word69 = state.word69 ^ state.word38;
		state.word139 = state.word108 & ~state.word30;
		state.word139 = state.word139 & state.word38;
		state.word139 = state.word163 ^ state.word139;
		state.word139 = state.word139 & ~state.word6;
		state.word139 = state.word69 ^ state.word139;
		// word69 is reused right after feeding word139: it now holds word160 outside word30, XORed
		// with word59 and masked by word38.
		state.word69 = state.word160 & ~state.word30;
		state.word69 = state.word59 ^ state.word69;
		state.word69 = state.word69 & state.word38;
		// word97 holds word30 | word0 while word87, word111, word162 and word116 are derived from
		// it; it is replaced soon after, so those reads must stay between its two assignments.
		state.word97 = state.word30 | state.word0;
		state.word87 = state.word62 & ~state.word97;
		state.word87 = state.word97 ^ state.word87;
		state.word87 = state.word54 & ~state.word87;
		state.word111 = state.word62 & state.word97;
		state.word111 = state.word30 ^ state.word111;
		// word114 takes word111 and is then ORed with word38, so in lanes where word38 is set
		// word114 is forced to one whatever the earlier steps gave.
		state.word114 = state.word111 ^ state.word114;
		state.word114 = state.word38 | state.word114;
		state.word111 = state.word54 & state.word111;
		state.word162 = state.word97 | state.word54;
		state.word116 = state.word97 ^ state.word116;
		state.word97 = state.word116 ^ state.word54;
		// word18 is the part of word30 outside word0; it seeds word152, word130, word96 and
		// word116 below before being narrowed to word62 & word18.
		state.word18 = state.word30 & ~state.word0;
		state.word152 = state.word18 ^ state.word152;
		state.word152 = state.word152 & ~state.word54;
		// word153 is mixed into word152 here; word153 is overwritten with other values further
		// down, so this read must come before those assignments.
		state.word152 = state.word153 ^ state.word152;
		state.word130 = state.word18 ^ state.word62;
		state.word111 = state.word130 ^ state.word111;
		state.word130 = state.word18 & ~state.word54;
		state.word130 = state.word116 ^ state.word130;
		state.word130 = state.word38 | state.word130;
		state.word96 = state.word18 ^ state.word96;
		state.word116 = state.word62 & state.word18;
		state.word116 = state.word78 ^ state.word116;
		// word116 keeps the lanes of word54 where word78 ^ (word62 & word18) is zero, XORs word96,
		// clears word38 lanes and finally XORs word97, which still holds the earlier word116 XOR
		// word54.
		state.word116 = state.word54 & ~state.word116;
		state.word116 = state.word96 ^ state.word116;
		state.word116 = state.word116 & ~state.word38;
		state.word116 = state.word97 ^ state.word116;
		state.word18 = state.word62 & state.word18;
		// word97 is reset to word30 XOR word0; its previous value has just been consumed by
		// word116, so this reassignment must stay after that use.
		state.word97 = state.word30 ^ state.word0;
		state.word18 = state.word97 ^ state.word18;
		state.word67 = state.word18 ^ state.word67;
		state.word67 = state.word67 & ~state.word38;
		state.word96 = state.word62 & state.word97;
		state.word96 = state.word78 ^ state.word96;
		state.word99 = state.word62 & ~state.word97;
		state.word99 = state.word78 ^ state.word99;
		// word78 is rebuilt from word60, word30, word38 and word6 and finally stored as word14 &
		// ~value; with word14=1100 and value=0101 the result is 1000.
		state.word78 = state.word60 & ~state.word30;
		state.word78 = state.word60 ^ state.word78;
		state.word78 = state.word78 & state.word38;
		state.word78 = state.word30 ^ state.word78;
		state.word78 = state.word78 & ~state.word6;
		state.word78 = state.word30 ^ state.word78;
		state.word78 = state.word14 & ~state.word78;
		// word147 is word0 outside word30, the mirror of word18; word62 & word147 is computed into
		// word144 and twice into word99 because each copy is altered before the next is needed.
		state.word147 = state.word0 & ~state.word30;
		state.word144 = state.word62 & state.word147;
		state.word66 = state.word54 & ~state.word144;
		state.word66 = state.word64 ^ state.word66;
		state.word66 = state.word38 | state.word66;
		state.word66 = state.word111 ^ state.word66;
		state.word144 = state.word54 & state.word144;
		state.word144 = state.word99 ^ state.word144;
		state.word99 = state.word62 & state.word147;
		state.word99 = state.word97 ^ state.word99;
		state.word141 = state.word99 ^ state.word141;
		state.word141 = state.word38 | state.word141;
		state.word99 = state.word62 & state.word147;
		state.word99 = state.word147 ^ state.word99;
		state.word99 = state.word54 & state.word99;
		state.word99 = state.word18 ^ state.word99;
		state.word130 = state.word99 ^ state.word130;
		// word46 selects lanes here: after the AND, lanes where word46 is zero carry only word66
		// into word130, and the sum is folded into word121.
		state.word130 = state.word46 & state.word130;
		state.word130 = state.word66 ^ state.word130;
		// The updated word121 is applied three ways: ORed into word161, used to clear bits of
		// word76, and ORed with word157 into word130; all three read the new value, so they must
		// follow the XOR.
		state.word121 = state.word130 ^ state.word121;
		state.word161 = state.word121 | state.word161;
		state.word76 = state.word76 & ~state.word121;
		state.word130 = state.word121 | state.word157;
		// word66 runs a chain over word54, word147, word153, word38, word144 and word46; after the
		// AND-NOT with word46, lanes where word46 is clear pass word116 alone into the result.
		state.word66 = state.word54 & state.word147;
		state.word66 = state.word153 ^ state.word66;
		state.word66 = state.word66 & ~state.word38;
		state.word66 = state.word144 ^ state.word66;
		state.word66 = state.word46 & ~state.word66;
		state.word66 = state.word116 ^ state.word66;
		// word9 takes the chain by XOR; the steps that follow work from word9, word134, word115
		// and word89.
		state.word9 = state.word66 ^ state.word9;
		// word66 becomes word9 & word134 and is copied, with word115 lanes cleared, into both
		// word116 and word144, which then go along different paths.
		state.word66 = state.word9 & state.word134;
		state.word116 = state.word66 & ~state.word115;
		state.word144 = state.word66 & ~state.word115;
		state.word137 = state.word66 ^ state.word137;
		// word66 is reused as word9 outside word134; word153 ends as (word66 & ~word115) ^ word66,
		// which equals word66 & word115; e.g. 1101 and 0110 give 1001, then 0100.
		state.word66 = state.word9 & ~state.word134;
		state.word153 = state.word66 & ~state.word115;
		state.word153 = state.word66 ^ state.word153;
		// word99 marks lanes where word66 and word115 differ; word18 gets the lanes of word89
		// where word99 is clear, word97 those where it is set, and word97 then takes word137.
		state.word99 = state.word66 ^ state.word115;
		state.word18 = state.word89 & ~state.word99;
		state.word97 = state.word89 & state.word99;
		state.word97 = state.word137 ^ state.word97;
		state.word66 = state.word66 & state.word89;
		state.word66 = state.word153 ^ state.word66;
		// word153 is now word134 XOR word9, its previous value having been read just above;
		// word137 keeps it outside word89 and word151 absorbs it by XOR.
		state.word153 = state.word134 ^ state.word9;
		state.word137 = state.word153 & ~state.word89;
		state.word151 = state.word153 ^ state.word151;
		state.word111 = state.word89 & state.word151;
		state.word64 = state.word89 & ~state.word151;
		state.word64 = state.word9 ^ state.word64;
		// word74 is word134 | word9 and word124 the part of it outside word9, which equals word134
		// & ~word9; word143 ORs that with word89 and XORs word99.
		state.word74 = state.word134 | state.word9;
		state.word124 = state.word74 & ~state.word9;
		state.word143 = state.word89 | state.word124;
		state.word143 = state.word99 ^ state.word143;
		// word164 absorbs word124, and its AND with word89 is taken twice: once with word9 into
		// the new word124, once with the updated word116 into word164 itself.
		state.word164 = state.word124 ^ state.word164;
		state.word124 = state.word164 & state.word89;
		state.word124 = state.word9 ^ state.word124;
		state.word164 = state.word164 & state.word89;
		state.word116 = state.word74 ^ state.word116;
		state.word164 = state.word116 ^ state.word164;
		// word86 absorbs word74 and keeps only lanes outside word89.
		state.word86 = state.word74 ^ state.word86;
		state.word86 = state.word86 & ~state.word89;
		// word116 is rebuilt from word9, word115, word134, word89 and word151; it reads word151
		// before word151 is reassigned a few steps later.
		state.word116 = state.word9 & ~state.word115;
		state.word116 = state.word134 ^ state.word116;
		state.word116 = state.word116 & ~state.word89;
		state.word116 = state.word151 ^ state.word116;
		// word151 now holds word134 outside word9 and feeds word144 twice and, after losing
		// word115 lanes and taking word9, word158; then it is rebuilt from word9 XOR word115, ORed
		// with word89 and XORed with word153.
		state.word151 = state.word134 & ~state.word9;
		state.word144 = state.word151 ^ state.word144;
		state.word18 = state.word144 ^ state.word18;
		state.word144 = state.word151 & ~state.word115;
		state.word144 = state.word74 ^ state.word144;
		state.word111 = state.word144 ^ state.word111;
		state.word137 = state.word144 ^ state.word137;
		state.word151 = state.word151 & ~state.word115;
		state.word151 = state.word9 ^ state.word151;
		state.word158 = state.word151 ^ state.word158;
		state.word151 = state.word9 ^ state.word115;
		state.word151 = state.word89 | state.word151;
		state.word151 = state.word153 ^ state.word151;
		// word94 still holds the early word62 & ~word152 product; it picks up word147, is masked
		// by word54 and XORed with word96 before being folded into word67.
		state.word94 = state.word147 ^ state.word94;
		state.word94 = state.word54 & state.word94;
		state.word94 = state.word96 ^ state.word94;
		state.word67 = state.word94 ^ state.word67;
		// word94 ends as word126 ^ ((word126 ^ word30) & ~word38), a per-lane choice: lanes where
		// word38 is set carry word126, others carry word30; the OR with word6 then forces word6
		// lanes to one.
		state.word94 = state.word126 ^ state.word30;
		state.word94 = state.word94 & ~state.word38;
		state.word94 = state.word126 ^ state.word94;
		state.word94 = state.word6 | state.word94;
		// word126 is overwritten with word60 outside word30 only after its old value was used
		// above; word65 absorbs it and is widened by word6.
		state.word126 = state.word60 & ~state.word30;
		state.word65 = state.word126 ^ state.word65;
		state.word65 = state.word6 | state.word65;
		// word96 is rebuilt from word126, word163, word6, word14, word139 and word33; this value
		// drives the next group of steps with word41, word57 and word3.
		state.word96 = state.word126 & state.word38;
		state.word96 = state.word163 ^ state.word96;
		state.word96 = state.word6 | state.word96;
		state.word96 = state.word126 ^ state.word96;
		state.word96 = state.word14 & state.word96;
		state.word96 = state.word139 ^ state.word96;
		state.word96 = state.word96 ^ state.word33;
		// word164 loses the lanes of word96 before taking word137, and word137 is then free to be
		// reused as word96 outside word41.
		state.word164 = state.word164 & ~state.word96;
		state.word164 = state.word137 ^ state.word164;
		state.word137 = state.word96 & ~state.word41;
		// word139 receives word57 & word137 here and takes word138 later; word137 is then replaced
		// by its XOR with word57 and folded into word13.
		state.word139 = state.word57 & state.word137;
		state.word137 = state.word137 ^ state.word57;
		state.word13 = state.word137 ^ state.word13;
		state.word158 = state.word158 | state.word96;
		// word137 is reassigned as word41 | word96 and is the shared operand for word126, word163,
		// word147, word128, word144 and word131 below.
		state.word137 = state.word41 | state.word96;
		state.word126 = state.word57 & ~state.word137;
		state.word126 = state.word96 ^ state.word126;
		state.word126 = state.word126 & state.word3;
		state.word163 = state.word57 & state.word137;
		state.word147 = state.word57 & ~state.word137;
		state.word153 = state.word3 & ~state.word147;
		state.word153 = state.word128 ^ state.word153;
		state.word128 = state.word137 & ~state.word96;
		state.word144 = state.word137 ^ state.word57;
		state.word74 = state.word3 | state.word144;
		state.word131 = state.word137 ^ state.word131;
		// word126 was masked by word3 before this XOR, so in lanes where word3 is clear it carries
		// the updated word131 alone.
		state.word126 = state.word131 ^ state.word126;
		// word131 is reset to word96 & word41 after its accumulated value went into word126; the
		// new value seeds word99, word100 and word138.
		state.word131 = state.word96 & state.word41;
		state.word99 = state.word3 | state.word131;
		state.word100 = state.word131 ^ state.word57;
		state.word100 = state.word100 ^ state.word3;
		state.word138 = state.word96 & ~state.word131;
		state.word139 = state.word138 ^ state.word139;
		state.word72 = state.word138 ^ state.word72;
		state.word72 = state.word3 | state.word72;
		state.word72 = state.word57 ^ state.word72;
		// word150 absorbs word138, and word138 is reused as word3 outside the new word150; word138
		// is read again only after word49 is updated further down.
		state.word150 = state.word138 ^ state.word150;
		state.word138 = state.word3 & ~state.word150;
		// word106 is word41 XOR word96; it feeds word163, word155 and word150 before its own chain
		// ends as word147 ^ (word3 | ...).
		state.word106 = state.word41 ^ state.word96;
		state.word163 = state.word106 ^ state.word163;
		state.word163 = state.word3 | state.word163;
		state.word155 = state.word57 & state.word106;
		state.word155 = state.word131 ^ state.word155;
		state.word155 = state.word155 & ~state.word3;
		state.word155 = state.word150 ^ state.word155;
		state.word150 = state.word57 & state.word106;
		state.word150 = state.word128 ^ state.word150;
		state.word150 = state.word3 & ~state.word150;
		state.word106 = state.word57 & ~state.word106;
		state.word106 = state.word137 ^ state.word106;
		state.word106 = state.word3 | state.word106;
		state.word106 = state.word147 ^ state.word106;
		// word79 absorbs word96 and is passed by XOR into both word163 and word127.
		state.word79 = state.word96 ^ state.word79;
		state.word163 = state.word79 ^ state.word163;
		state.word127 = state.word79 ^ state.word127;
		// word124, word18, word64 and word111 each gain or lose word96 lanes and then take a value
		// from the word9 group (word66, word97, word151, word116), joining the two groups.
		state.word124 = state.word96 | state.word124;
		state.word124 = state.word66 ^ state.word124;
		state.word66 = state.word3 & ~state.word96;
		state.word66 = state.word139 ^ state.word66;
		state.word18 = state.word18 & ~state.word96;
		state.word18 = state.word97 ^ state.word18;
		state.word64 = state.word64 & ~state.word96;
		state.word64 = state.word151 ^ state.word64;
		// word151 is reused after its read above: (word57 & ~word96) ^ word96 equals word57 |
		// word96, since a lane set in word96 gives 0^1 and a lane clear in it passes word57.
		state.word151 = state.word57 & ~state.word96;
		state.word151 = state.word96 ^ state.word151;
		state.word150 = state.word151 ^ state.word150;
		state.word151 = state.word3 | state.word151;
		state.word111 = state.word111 & ~state.word96;
		state.word111 = state.word116 ^ state.word111;
		// word86 takes word96 lanes by OR and then word143, which still holds (word89 | word124) ^
		// word99 from the word9 group.
		state.word86 = state.word96 | state.word86;
		state.word86 = state.word143 ^ state.word86;
		// word143 is reassigned from word75 and word59, and word59 is then reused for word143 &
		// word38, so word143 must be computed first.
		state.word143 = state.word75 & ~state.word30;
		state.word143 = state.word59 ^ state.word143;
		state.word59 = state.word143 & state.word38;
		// word71 absorbs this word143 and keeps it until it is XORed into word108 further down.
		state.word71 = state.word143 ^ state.word71;
		state.word143 = state.word108 & ~state.word30;
		state.word143 = state.word160 ^ state.word143;
		state.word59 = state.word143 ^ state.word59;
		state.word59 = state.word6 | state.word59;
		// word75 is cleared of word30 lanes in place, XORed with word108 and narrowed to word38
		// lanes; it is later combined with word114 and folded into word59.
		state.word75 = state.word75 & ~state.word30;
		state.word75 = state.word108 ^ state.word75;
		state.word75 = state.word75 & state.word38;
		// word160 is now word30 XOR word62 and feeds word162, word141 and word87, whose previous
		// values come from the opening group on word30.
		state.word160 = state.word30 ^ state.word62;
		state.word162 = state.word160 ^ state.word162;
		state.word141 = state.word162 ^ state.word141;
		state.word87 = state.word160 ^ state.word87;
		state.word114 = state.word87 ^ state.word114;
		// word46 selects lanes again: after the AND-NOT, lanes where word46 is zero carry word67
		// alone into word11.
		state.word114 = state.word46 & ~state.word114;
		state.word114 = state.word67 ^ state.word114;
		state.word11 = state.word114 ^ state.word11;
		// word114 is free after word11 takes it and now holds (word30 | word60) ^ word92, which is
		// XORed into both word69 and word75.
		state.word114 = state.word30 | state.word60;
		state.word114 = state.word92 ^ state.word114;
		state.word69 = state.word114 ^ state.word69;
		state.word75 = state.word114 ^ state.word75;
		state.word59 = state.word75 ^ state.word59;
		// word75 is rebuilt from word30, word60, word22, word38, word6 and word69 and ends as
		// word14 & ~value, the same shape used earlier for word78.
		state.word75 = state.word30 | state.word60;
		state.word75 = state.word22 ^ state.word75;
		state.word75 = state.word75 & ~state.word38;
		state.word75 = state.word6 | state.word75;
		state.word75 = state.word69 ^ state.word75;
		state.word75 = state.word14 & ~state.word75;
		// word69 takes word30 | word108 limited to word38 lanes and XORs word143; the chain then
		// passes through word94 and word78 into word29.
		state.word69 = state.word30 | state.word108;
		state.word69 = state.word38 & state.word69;
		state.word69 = state.word143 ^ state.word69;
		state.word94 = state.word69 ^ state.word94;
		state.word78 = state.word94 ^ state.word78;
		state.word29 = state.word78 ^ state.word29;
		// The updated word29 leads the next group with word45, word121 and word37; word78 is
		// reused here as word45 XOR word29.
		state.word78 = state.word45 ^ state.word29;
		// word73 becomes the new word95 outside word121 and word95 then becomes word121 outside
		// itself; word95 is first built from the old word73, so these steps cannot be swapped.
		state.word95 = state.word29 | state.word95;
		state.word95 = state.word73 ^ state.word95;
		state.word73 = state.word95 & ~state.word121;
		state.word95 = state.word121 & ~state.word95;
		state.word113 = state.word113 & ~state.word29;
		state.word113 = state.word110 ^ state.word113;
		// word113 is added to both halves: word34 absorbs word73 ^ word113 and word149 absorbs
		// word95 ^ word113.
		state.word73 = state.word113 ^ state.word73;
		state.word34 = state.word73 ^ state.word34;
		state.word95 = state.word113 ^ state.word95;
		state.word149 = state.word95 ^ state.word149;
		// word145 follows the same pattern as word113 with word85 in place of word110, and the two
		// halves, each XORed with word107, go into word62 and word52.
		state.word145 = state.word145 & ~state.word29;
		state.word145 = state.word85 ^ state.word145;
		state.word85 = state.word145 & ~state.word121;
		state.word145 = state.word121 & ~state.word145;
		// word113 and word73 both get word45 outside word29 with word37 lanes cleared, and word110
		// becomes word45 & word29; these are read again in the word53 group below.
		state.word95 = state.word45 & ~state.word29;
		state.word113 = state.word95 & ~state.word37;
		state.word73 = state.word95 & ~state.word37;
		state.word110 = state.word45 & state.word29;
		state.word94 = state.word29 & ~state.word110;
		state.word69 = state.word37 | state.word94;
		// word143 ends as (word29 | word45) & ~word29, which is word45 & ~word29; word45=1010 with
		// word29=0110 gives 1110, then 1000.
		state.word143 = state.word29 | state.word45;
		state.word143 = state.word143 & ~state.word29;
		state.word107 = state.word29 | state.word107;
		state.word107 = state.word120 ^ state.word107;
		state.word85 = state.word107 ^ state.word85;
		state.word62 = state.word85 ^ state.word62;
		state.word145 = state.word107 ^ state.word145;
		state.word52 = state.word145 ^ state.word52;
		// word145 is reassigned as word29 outside word45 only after its previous value has been
		// folded into word52.
		state.word145 = state.word29 & ~state.word45;
		// word122 absorbs word30 and is carried through word68 with word38, word152, word46 and
		// word141 into word61.
		state.word122 = state.word30 ^ state.word122;
		state.word68 = state.word122 ^ state.word68;
		state.word68 = state.word68 & ~state.word38;
		state.word68 = state.word152 ^ state.word68;
		state.word68 = state.word46 & state.word68;
		state.word68 = state.word141 ^ state.word68;
		// The new word61 drives the next group with word15, word31, word23, word7 and word39;
		// word15 & word61 and word15 & ~word61 are recomputed several times because each copy is
		// changed before the next use.
		state.word61 = state.word68 ^ state.word61;
		state.word68 = state.word31 | state.word61;
		state.word141 = state.word15 & ~state.word61;
		state.word152 = state.word15 & ~state.word61;
		state.word122 = state.word15 & state.word61;
		state.word122 = state.word31 & ~state.word122;
		state.word133 = state.word61 ^ state.word133;
		// word107 is word61 outside word23 and word120 is word61 outside word107, which equals
		// word61 & word23; word67 later gets that same value directly.
		state.word107 = state.word61 & ~state.word23;
		state.word85 = state.word15 & state.word107;
		state.word120 = state.word61 & ~state.word107;
		state.word114 = state.word31 & ~state.word120;
		state.word92 = state.word15 & ~state.word107;
		state.word92 = state.word107 ^ state.word92;
		state.word67 = state.word61 & state.word23;
		state.word87 = state.word67 ^ state.word15;
		state.word68 = state.word87 ^ state.word68;
		state.word87 = state.word87 & state.word31;
		state.word160 = state.word15 & state.word61;
		state.word162 = state.word15 & ~state.word61;
		state.word162 = state.word162 & state.word31;
		state.word162 = state.word140 ^ state.word162;
		// word162 is stored as word7 & ~value; word7 masks many values in this group by AND or
		// AND-NOT.
		state.word162 = state.word7 & ~state.word162;
		state.word140 = state.word15 & ~state.word61;
		state.word140 = state.word107 ^ state.word140;
		state.word107 = state.word15 & state.word61;
		state.word107 = state.word67 ^ state.word107;
		state.word116 = state.word107 & state.word31;
		state.word97 = state.word107 & ~state.word31;
		state.word97 = state.word107 ^ state.word97;
		state.word97 = state.word7 & state.word97;
		// ORing word39 into word97 forces every lane where word39 is set to one.
		state.word97 = state.word39 | state.word97;
		state.word107 = state.word15 & state.word61;
		state.word139 = state.word15 & ~state.word61;
		state.word139 = state.word67 ^ state.word139;
		state.word139 = state.word139 & state.word31;
		state.word139 = state.word133 ^ state.word139;
		state.word139 = state.word7 & state.word139;
		// word133 is now word23 XOR word61 and feeds word107, word67, word141 and word87 before
		// being reset to word23 outside word61.
		state.word133 = state.word23 ^ state.word61;
		state.word107 = state.word133 ^ state.word107;
		state.word107 = state.word107 & ~state.word31;
		state.word107 = state.word140 ^ state.word107;
		state.word67 = state.word15 & ~state.word133;
		state.word67 = state.word67 & state.word31;
		state.word141 = state.word133 ^ state.word141;
		state.word116 = state.word141 ^ state.word116;
		state.word116 = state.word7 & state.word116;
		state.word116 = state.word68 ^ state.word116;
		state.word87 = state.word133 ^ state.word87;
		// word136 absorbs word87 and is read again only at the end of the word122 chain, where it
		// is XORed in.
		state.word136 = state.word87 ^ state.word136;
		state.word87 = state.word61 & ~state.word110;
		state.word133 = state.word23 & ~state.word61;
		state.word68 = state.word31 & ~state.word133;
		state.word68 = state.word140 ^ state.word68;
		state.word68 = state.word7 & state.word68;
		state.word152 = state.word133 ^ state.word152;
		state.word140 = state.word31 & ~state.word152;
		state.word140 = state.word120 ^ state.word140;
		state.word68 = state.word140 ^ state.word68;
		// Clearing word39 lanes before the XOR with word116 means those lanes pass word116 alone
		// into word50.
		state.word68 = state.word68 & ~state.word39;
		state.word68 = state.word116 ^ state.word68;
		state.word50 = state.word68 ^ state.word50;
		state.word152 = state.word31 & ~state.word152;
		state.word152 = state.word92 ^ state.word152;
		state.word162 = state.word152 ^ state.word162;
		// word152 becomes word133 | word61 and feeds word160 and word85; the word122 chain ends
		// with XORs of word136 and word28, so word122 keeps both mixed in.
		state.word152 = state.word133 | state.word61;
		state.word160 = state.word152 ^ state.word160;
		state.word122 = state.word160 ^ state.word122;
		state.word122 = state.word7 & state.word122;
		state.word122 = state.word114 ^ state.word122;
		state.word122 = state.word122 | state.word39;
		state.word122 = state.word136 ^ state.word122;
		state.word122 = state.word122 ^ state.word28;
		state.word85 = state.word152 ^ state.word85;
		state.word67 = state.word85 ^ state.word67;
		// word139 is assembled from word67, word39 and word162 and folded into word54; it is then
		// reused for a chain on word133 and word107 that reaches word32 through word97.
		state.word139 = state.word67 ^ state.word139;
		state.word139 = state.word139 & ~state.word39;
		state.word139 = state.word162 ^ state.word139;
		state.word54 = state.word139 ^ state.word54;
		state.word139 = state.word15 & state.word133;
		state.word139 = state.word133 ^ state.word139;
		state.word139 = state.word7 & ~state.word139;
		state.word139 = state.word107 ^ state.word139;
		state.word97 = state.word139 ^ state.word97;
		state.word32 = state.word97 ^ state.word32;
		// word108 is updated in place from word30, word60, word38, word6 and word71, XORed into
		// word75, and the sum goes into word55.
		state.word108 = state.word108 & ~state.word30;
		state.word108 = state.word60 ^ state.word108;
		state.word108 = state.word108 & state.word38;
		state.word108 = state.word6 | state.word108;
		state.word108 = state.word71 ^ state.word108;
		state.word75 = state.word108 ^ state.word75;
		state.word55 = state.word75 ^ state.word55;
		// The new word55 is used as a mask at once: word48 loses word55 lanes, and word91 becomes
		// word55 outside its own old value.
		state.word48 = state.word48 & ~state.word55;
		state.word91 = state.word55 & ~state.word91;
		// word75 is recomputed as word38 outside word30 | word60 and combined with word65, word14
		// and word59 before word51 absorbs it.
		state.word75 = state.word30 | state.word60;
		state.word75 = state.word38 & ~state.word75;
		state.word65 = state.word75 ^ state.word65;
		state.word65 = state.word14 & state.word65;
		state.word65 = state.word59 ^ state.word65;
		state.word51 = state.word65 ^ state.word51;
		// word142 absorbs word51 here and is read by word139 at the end of this group, before it
		// is replaced in the word63 group.
		state.word142 = state.word51 ^ state.word142;
		// word51, word5, word27 and word121 form the next group; word65 is widened by word27 into
		// word59 and into itself, then later XORed with word139 and masked by word121.
		state.word65 = state.word5 | state.word51;
		state.word59 = state.word27 | state.word65;
		state.word59 = state.word121 | state.word59;
		state.word65 = state.word27 | state.word65;
		// word75 is word51 outside word5 and seeds word108, word71, word97 and word139; word97
		// ends as word75 ^ word27 ^ word121.
		state.word75 = state.word51 & ~state.word5;
		state.word108 = state.word75 & ~state.word27;
		state.word71 = state.word75 & ~state.word121;
		state.word97 = state.word75 ^ state.word27;
		state.word97 = state.word97 ^ state.word121;
		state.word139 = state.word51 & ~state.word75;
		state.word107 = state.word121 | state.word139;
		state.word107 = state.word51 ^ state.word107;
		state.word133 = state.word139 ^ state.word27;
		state.word133 = state.word133 & ~state.word121;
		// word133 takes word157 here, before word157 is reassigned as word27 | word75 and folded
		// into word76.
		state.word133 = state.word157 ^ state.word133;
		state.word65 = state.word139 ^ state.word65;
		state.word65 = state.word65 & ~state.word121;
		state.word65 = state.word51 ^ state.word65;
		state.word139 = state.word75 & ~state.word27;
		state.word157 = state.word27 | state.word75;
		state.word76 = state.word157 ^ state.word76;
		state.word157 = state.word51 & ~state.word27;
		// word162 and word67 split the lanes of word5 | word51 into both-set and exactly-one-set;
		// word5=1100 with word51=1010 gives 1000 and 0110.
		state.word162 = state.word51 & state.word5;
		state.word67 = state.word5 ^ state.word51;
		state.word85 = state.word67 & ~state.word27;
		state.word85 = state.word162 ^ state.word85;
		// word161 absorbs word85, which is word67 outside word27 XOR word162; word85 is then
		// recomputed the same way but XORed with word75 instead.
		state.word161 = state.word85 ^ state.word161;
		state.word85 = state.word67 & ~state.word27;
		state.word85 = state.word75 ^ state.word85;
		state.word157 = state.word67 ^ state.word157;
		state.word157 = state.word121 | state.word157;
		// word75 is reassigned to word5 outside word51, the mirror of its earlier value, and
		// word162 is built twice from word27 | word75 because the first copy is consumed by
		// word157.
		state.word75 = state.word5 & ~state.word51;
		state.word162 = state.word27 | state.word75;
		state.word162 = state.word67 ^ state.word162;
		state.word157 = state.word162 ^ state.word157;
		state.word162 = state.word27 | state.word75;
		state.word162 = state.word5 ^ state.word162;
		state.word152 = state.word121 | state.word162;
		state.word71 = state.word162 ^ state.word71;
		// word162 becomes word75 | word51, and word162 & ~word27 is built three times, each copy
		// going a different way: into word130 and word59, into word152, and into the final
		// word136.
		state.word162 = state.word75 | state.word51;
		state.word136 = state.word162 & ~state.word27;
		state.word130 = state.word136 ^ state.word130;
		state.word59 = state.word136 ^ state.word59;
		state.word136 = state.word162 & ~state.word27;
		state.word136 = state.word51 ^ state.word136;
		state.word152 = state.word136 ^ state.word152;
		state.word136 = state.word162 & ~state.word27;
		state.word136 = state.word67 ^ state.word136;
		state.word136 = state.word121 | state.word136;
		state.word139 = state.word162 ^ state.word139;
		state.word136 = state.word139 ^ state.word136;
		state.word139 = state.word75 & ~state.word27;
		state.word139 = state.word67 ^ state.word139;
		state.word139 = state.word121 | state.word139;
		// word139 ends by taking word142, the value that absorbed word51 earlier in this group.
		state.word139 = state.word142 ^ state.word139;
		state.word108 = state.word75 ^ state.word108;
		state.word108 = state.word108 ^ state.word121;
		// A separate chain starts from word17, word1, word25 and word33 and reaches word12; all
		// four are overwritten later in this method, so this chain must run before them.
		state.word1 = state.word17 & ~state.word1;
		state.word25 = state.word1 & ~state.word25;
		state.word25 = state.word33 & ~state.word25;
		state.word80 = state.word25 ^ state.word80;
		state.word80 = state.word80 | state.word63;
		state.word80 = state.word103 ^ state.word80;
		state.word12 = state.word80 ^ state.word12;
		// The updated word12 is the shared operand of the following steps with word4, word101,
		// word36, word112, word146, word20 and word28.
		state.word80 = state.word12 & ~state.word101;
		state.word80 = state.word80 & ~state.word36;
		state.word103 = state.word12 & state.word4;
		state.word103 = state.word20 ^ state.word103;
		state.word25 = state.word4 ^ state.word12;
		state.word33 = state.word12 & ~state.word112;
		state.word33 = state.word112 ^ state.word33;
		// ORing word36 forces those lanes to one; word36 plays this role in several chains here
		// before it is itself updated further down.
		state.word33 = state.word33 | state.word36;
		state.word1 = state.word12 & state.word4;
		state.word1 = state.word70 ^ state.word1;
		state.word70 = state.word12 & ~state.word146;
		state.word70 = state.word112 ^ state.word70;
		// word70 is widened by word36 twice: once into word17, once in place before word1 and
		// word28 are mixed in.
		state.word17 = state.word70 | state.word36;
		state.word17 = state.word25 ^ state.word17;
		state.word70 = state.word70 | state.word36;
		state.word70 = state.word1 ^ state.word70;
		state.word70 = state.word28 | state.word70;
		state.word1 = state.word12 & ~state.word20;
		state.word1 = state.word98 ^ state.word1;
		state.word33 = state.word1 ^ state.word33;
		// word104 is masked by word12 in place, widened by word36 and later combined into word70.
		state.word104 = state.word12 & state.word104;
		state.word104 = state.word36 | state.word104;
		state.word1 = state.word12 & ~state.word4;
		state.word1 = state.word146 ^ state.word1;
		state.word104 = state.word1 ^ state.word104;
		state.word70 = state.word104 ^ state.word70;
		// word129 is built from word12 and word101 into word80, then reused for a chain ending in
		// word17 that is kept for the later steps producing word49 and word35.
		state.word129 = state.word12 & ~state.word129;
		state.word129 = state.word101 ^ state.word129;
		state.word80 = state.word129 ^ state.word80;
		state.word129 = state.word12 & ~state.word146;
		state.word129 = state.word129 & ~state.word36;
		state.word129 = state.word103 ^ state.word129;
		state.word129 = state.word129 & ~state.word28;
		state.word129 = state.word17 ^ state.word129;
		// word146 is overwritten only after its last reads above; word77 takes it, is widened by
		// word28 and XORed with word33, and word58 then masks it into word63.
		state.word146 = state.word12 & state.word146;
		state.word146 = state.word112 ^ state.word146;
		state.word77 = state.word146 ^ state.word77;
		state.word77 = state.word28 | state.word77;
		state.word77 = state.word33 ^ state.word77;
		state.word33 = state.word58 & ~state.word77;
		state.word33 = state.word70 ^ state.word33;
		state.word63 = state.word33 ^ state.word63;
		// The updated word63 drives the group with word31, word39, word55 and word47; word33 is
		// reused as word31 outside word63.
		state.word33 = state.word31 & ~state.word63;
		state.word112 = state.word39 & ~state.word33;
		state.word17 = state.word33 ^ state.word39;
		state.word17 = state.word17 & ~state.word55;
		state.word103 = state.word39 & state.word33;
		state.word103 = state.word103 & ~state.word55;
		state.word103 = state.word33 ^ state.word103;
		// word101 is word31 outside word33 and masks twice: inside word104, and as word39 outside
		// word101 widened by word55.
		state.word101 = state.word31 & ~state.word33;
		state.word104 = state.word39 & ~state.word101;
		state.word104 = state.word101 ^ state.word104;
		state.word101 = state.word39 & ~state.word101;
		state.word101 = state.word55 | state.word101;
		state.word1 = state.word39 & ~state.word33;
		// word98 is word63 XOR word31 and is read by word25, word142, word67 and word112 before
		// being narrowed to word39 outside it.
		state.word98 = state.word63 ^ state.word31;
		state.word25 = state.word39 & state.word98;
		state.word25 = state.word33 ^ state.word25;
		state.word142 = state.word39 & state.word98;
		state.word67 = state.word98 ^ state.word39;
		state.word67 = state.word67 & ~state.word55;
		state.word112 = state.word98 ^ state.word112;
		state.word101 = state.word112 ^ state.word101;
		state.word98 = state.word39 & ~state.word98;
		state.word98 = state.word33 ^ state.word98;
		// word48 absorbs word98 and then keeps the lanes of word47 where that sum is zero; word47
		// masks many values in this group.
		state.word48 = state.word98 ^ state.word48;
		state.word48 = state.word47 & ~state.word48;
		state.word98 = state.word63 & state.word31;
		state.word98 = state.word39 & state.word98;
		state.word98 = state.word31 ^ state.word98;
		state.word98 = state.word55 | state.word98;
		state.word33 = state.word39 & ~state.word63;
		state.word98 = state.word33 ^ state.word98;
		// word124 keeps word63 outside its old value from the word96 group, XORs word64 and is
		// folded into word12.
		state.word124 = state.word63 & ~state.word124;
		state.word124 = state.word64 ^ state.word124;
		state.word12 = state.word124 ^ state.word12;
		// word164 drops word63 lanes and takes word86 before being folded into word30, the second
		// update of word30 in this method.
		state.word164 = state.word164 & ~state.word63;
		state.word164 = state.word86 ^ state.word164;
		state.word30 = state.word164 ^ state.word30;
		// word164 is reused as word63 | word31 and absorbed into word118, which feeds word124 and
		// is then widened by word55.
		state.word164 = state.word63 | state.word31;
		state.word118 = state.word164 ^ state.word118;
		state.word124 = state.word55 & ~state.word118;
		state.word124 = state.word104 ^ state.word124;
		state.word124 = state.word47 & ~state.word124;
		state.word118 = state.word55 | state.word118;
		state.word64 = state.word55 & ~state.word164;
		state.word64 = state.word112 ^ state.word64;
		state.word64 = state.word47 & state.word64;
		state.word112 = state.word39 & state.word63;
		// word111 keeps word63 outside its old value, XORs word86 and is folded into word26;
		// word26 and word34 then form word86, word33, word162, word114, word160 and word92 for
		// later use with word2 and word105.
		state.word111 = state.word63 & ~state.word111;
		state.word111 = state.word86 ^ state.word111;
		state.word26 = state.word111 ^ state.word26;
		state.word111 = state.word50 & state.word26;
		state.word86 = state.word34 ^ state.word26;
		state.word33 = state.word34 & state.word26;
		state.word162 = state.word34 & ~state.word26;
		state.word114 = state.word26 | state.word162;
		state.word160 = state.word26 & ~state.word34;
		state.word92 = state.word26 | state.word34;
		state.word68 = state.word39 & ~state.word63;
		state.word68 = state.word63 ^ state.word68;
		state.word116 = state.word68 & ~state.word55;
		// word158 keeps its word63 lanes, takes word18 and goes into word40.
		state.word158 = state.word63 & state.word158;
		state.word158 = state.word18 ^ state.word158;
		state.word40 = state.word158 ^ state.word40;
		// word123 absorbs word63 and is used twice, via word91 and via word67; word91 at that
		// point holds word55 outside its older value.
		state.word123 = state.word63 ^ state.word123;
		state.word91 = state.word123 ^ state.word91;
		state.word67 = state.word123 ^ state.word67;
		state.word67 = state.word47 & state.word67;
		state.word67 = state.word91 ^ state.word67;
		// word91 is reset to word63 outside word31 and feeds word142, word125 and word112; word125
		// gains word89 lanes by OR before word8 absorbs it.
		state.word91 = state.word63 & ~state.word31;
		state.word142 = state.word91 ^ state.word142;
		state.word17 = state.word142 ^ state.word17;
		state.word48 = state.word17 ^ state.word48;
		state.word125 = state.word91 ^ state.word125;
		state.word125 = state.word125 & ~state.word55;
		state.word125 = state.word25 ^ state.word125;
		state.word125 = state.word47 & state.word125;
		state.word125 = state.word103 ^ state.word125;
		state.word125 = state.word89 | state.word125;
		state.word112 = state.word91 ^ state.word112;
		state.word112 = state.word47 & ~state.word112;
		state.word112 = state.word101 ^ state.word112;
		state.word125 = state.word112 ^ state.word125;
		state.word8 = state.word125 ^ state.word8;
		// word125 is reused after word8 took it: (word39 & word91) ^ word91 equals word91 &
		// ~word39, then word55 lanes are cleared and word164 XORed.
		state.word125 = state.word39 & state.word91;
		state.word125 = state.word91 ^ state.word125;
		state.word125 = state.word125 & ~state.word55;
		state.word125 = state.word164 ^ state.word125;
		// word124 takes word125, loses word89 lanes, then XORs word48 and word58, so both stay
		// mixed into it.
		state.word124 = state.word125 ^ state.word124;
		state.word124 = state.word124 & ~state.word89;
		state.word124 = state.word48 ^ state.word124;
		state.word124 = state.word124 ^ state.word58;
		state.word1 = state.word91 ^ state.word1;
		state.word116 = state.word1 ^ state.word116;
		state.word64 = state.word116 ^ state.word64;
		// word91 is widened by word31, and the long word116 chain ends in word60, the operand of
		// the next products with word30 and word122.
		state.word91 = state.word31 | state.word91;
		state.word116 = state.word91 ^ state.word39;
		state.word116 = state.word116 & ~state.word55;
		state.word116 = state.word68 ^ state.word116;
		state.word116 = state.word47 & ~state.word116;
		state.word116 = state.word98 ^ state.word116;
		state.word116 = state.word89 | state.word116;
		state.word116 = state.word67 ^ state.word116;
		state.word60 = state.word116 ^ state.word60;
		// (word30 | word60) ^ word60 is word30 & ~word60; word60 & ~word30 is then stored in
		// word67, word68 and word48 because each copy is needed by a different later step.
		state.word116 = state.word30 | state.word60;
		state.word116 = state.word60 ^ state.word116;
		state.word67 = state.word60 & ~state.word30;
		state.word98 = state.word60 & ~state.word122;
		state.word68 = state.word60 & ~state.word30;
		state.word1 = state.word30 | state.word60;
		state.word48 = state.word60 & ~state.word30;
		// word91 takes word39 lanes and word164, then, widened by word55 and XORed with word104,
		// closes word118, which is folded into word10.
		state.word91 = state.word39 & state.word91;
		state.word91 = state.word164 ^ state.word91;
		state.word118 = state.word91 ^ state.word118;
		state.word118 = state.word47 & state.word118;
		state.word91 = state.word55 | state.word91;
		state.word91 = state.word104 ^ state.word91;
		state.word118 = state.word91 ^ state.word118;
		state.word118 = state.word118 & ~state.word89;
		state.word118 = state.word64 ^ state.word118;
		state.word10 = state.word118 ^ state.word10;
		// word77 keeps lanes outside word58 and takes word70 before word53 absorbs it; the new
		// word53 drives the next group with word29, word45, word37, word61 and word7.
		state.word77 = state.word77 & ~state.word58;
		state.word77 = state.word70 ^ state.word77;
		state.word53 = state.word77 ^ state.word53;
		// word77 is reused as word29 XOR word53 with word37 lanes cleared and is not read again
		// until it is combined with word94.
		state.word77 = state.word29 ^ state.word53;
		state.word77 = state.word77 & ~state.word37;
		state.word70 = state.word53 & state.word110;
		state.word70 = state.word70 & ~state.word37;
		state.word118 = state.word53 & state.word145;
		state.word118 = state.word78 ^ state.word118;
		state.word118 = state.word118 & ~state.word37;
		state.word64 = state.word53 & state.word78;
		state.word64 = state.word78 ^ state.word64;
		state.word91 = state.word53 & ~state.word29;
		state.word91 = state.word91 & state.word37;
		// word104 is computed twice as word53 outside word45 because the first copy is absorbed
		// into word113.
		state.word104 = state.word53 & ~state.word45;
		state.word113 = state.word104 ^ state.word113;
		state.word113 = state.word61 & state.word113;
		state.word104 = state.word53 & ~state.word45;
		state.word104 = state.word94 ^ state.word104;
		state.word118 = state.word104 ^ state.word118;
		state.word113 = state.word118 ^ state.word113;
		// ORing word7 forces those lanes on in word113 before word104 is added and the sum is
		// folded into word2.
		state.word113 = state.word113 | state.word7;
		state.word118 = state.word95 ^ state.word53;
		state.word118 = state.word118 ^ state.word37;
		state.word104 = state.word53 & ~state.word29;
		state.word104 = state.word29 ^ state.word104;
		state.word164 = state.word104 & ~state.word37;
		state.word164 = state.word78 ^ state.word164;
		state.word104 = state.word37 | state.word104;
		state.word104 = state.word53 ^ state.word104;
		state.word104 = state.word61 & state.word104;
		state.word104 = state.word164 ^ state.word104;
		state.word113 = state.word104 ^ state.word113;
		state.word2 = state.word113 ^ state.word2;
		// word2 & ~word149 is stored in word113, word104 and word125, and the new word2 also masks
		// word162, word86 and word160.
		state.word113 = state.word2 & ~state.word149;
		state.word104 = state.word2 & ~state.word149;
		state.word164 = state.word162 & state.word2;
		state.word164 = state.word10 | state.word164;
		state.word125 = state.word2 & ~state.word149;
		state.word125 = state.word2 ^ state.word125;
		state.word112 = state.word86 & ~state.word2;
		state.word101 = state.word2 & ~state.word160;
		state.word101 = state.word101 & ~state.word10;
		// word103, word73, word25 and word91 continue the word53 group; word91 is ORed with word7
		// and combined with word87 and word95 into word4.
		state.word103 = state.word53 & ~state.word29;
		state.word103 = state.word110 ^ state.word103;
		state.word73 = state.word103 ^ state.word73;
		state.word73 = state.word61 & state.word73;
		state.word103 = state.word53 & state.word110;
		state.word103 = state.word78 ^ state.word103;
		state.word25 = state.word53 & state.word45;
		state.word91 = state.word25 ^ state.word91;
		state.word91 = state.word61 & state.word91;
		state.word91 = state.word70 ^ state.word91;
		state.word91 = state.word7 | state.word91;
		state.word25 = state.word37 | state.word25;
		state.word25 = state.word64 ^ state.word25;
		state.word73 = state.word25 ^ state.word73;
		state.word95 = state.word53 & state.word95;
		state.word95 = state.word29 ^ state.word95;
		state.word69 = state.word95 ^ state.word69;
		state.word69 = state.word61 & ~state.word69;
		state.word145 = state.word145 ^ state.word53;
		state.word95 = state.word53 & ~state.word110;
		state.word95 = state.word143 ^ state.word95;
		state.word95 = state.word37 & ~state.word95;
		state.word95 = state.word103 ^ state.word95;
		state.word87 = state.word95 ^ state.word87;
		state.word91 = state.word87 ^ state.word91;
		// word4 absorbs the result and, with word26 and word50, forms many masks; word143, which
		// is word4 outside word26, is read by several products before being rebuilt.
		state.word4 = state.word91 ^ state.word4;
		state.word91 = state.word12 & state.word4;
		state.word87 = state.word4 & state.word26;
		state.word95 = state.word50 & state.word87;
		state.word111 = state.word87 ^ state.word111;
		state.word143 = state.word4 & ~state.word26;
		state.word25 = state.word4 & ~state.word143;
		state.word64 = state.word50 & ~state.word25;
		state.word70 = state.word50 & ~state.word143;
		state.word17 = state.word50 & state.word143;
		state.word142 = state.word50 & state.word143;
		state.word123 = state.word50 & state.word143;
		state.word123 = state.word26 ^ state.word123;
		state.word95 = state.word143 ^ state.word95;
		state.word158 = state.word50 & state.word143;
		state.word143 = state.word50 & ~state.word143;
		state.word143 = state.word26 ^ state.word143;
		state.word18 = state.word50 & ~state.word4;
		state.word18 = state.word4 ^ state.word18;
		// word140 is word26 XOR word4 and, with word25 set to word26 | word4 a few steps on, forms
		// word70, word120, word87, word141, word158, word64 and word79.
		state.word140 = state.word26 ^ state.word4;
		state.word70 = state.word140 ^ state.word70;
		state.word120 = state.word50 & ~state.word140;
		state.word120 = state.word87 ^ state.word120;
		state.word87 = state.word50 & state.word140;
		state.word87 = state.word25 ^ state.word87;
		state.word25 = state.word26 | state.word4;
		state.word158 = state.word25 ^ state.word158;
		state.word64 = state.word25 ^ state.word64;
		state.word141 = state.word50 & ~state.word4;
		state.word141 = state.word140 ^ state.word141;
		state.word79 = state.word50 & ~state.word4;
		state.word79 = state.word25 ^ state.word79;
		// word25 becomes word26 outside word4 and word137 becomes word25 | word4, equal to word26
		// | word4; 1100 and 0110 give 1000, then 1110.
		state.word25 = state.word26 & ~state.word4;
		state.word147 = state.word50 & state.word25;
		state.word142 = state.word25 ^ state.word142;
		state.word137 = state.word25 | state.word4;
		state.word128 = state.word50 & state.word137;
		state.word128 = state.word140 ^ state.word128;
		state.word131 = state.word50 & state.word137;
		state.word131 = state.word26 ^ state.word131;
		// word154 is built from word53, word94, word78, word37 and word103 and joins word69,
		// which, after word7 lanes are cleared and word73 is XORed in, is folded into word16.
		state.word154 = state.word53 & ~state.word94;
		state.word154 = state.word78 ^ state.word154;
		state.word154 = state.word37 | state.word154;
		state.word154 = state.word103 ^ state.word154;
		state.word69 = state.word154 ^ state.word69;
		state.word69 = state.word69 & ~state.word7;
		state.word69 = state.word73 ^ state.word69;
		state.word16 = state.word69 ^ state.word16;
		// word16 and word32 give four masks: word69 is (word16 & ~word32) ^ word32, which equals
		// word16 | word32; word73 is word16 outside word32, word154 their XOR and word103 their
		// AND.
		state.word69 = state.word16 & ~state.word32;
		state.word69 = state.word32 ^ state.word69;
		state.word73 = state.word16 & ~state.word32;
		state.word154 = state.word32 ^ state.word16;
		state.word103 = state.word16 & state.word32;
		// word94 is rebuilt from word53 and word110, and word61 is split by word77: word94 keeps
		// word61 outside word77 and word77 keeps word61 inside it.
		state.word94 = state.word53 & ~state.word94;
		state.word94 = state.word110 ^ state.word94;
		state.word77 = state.word94 ^ state.word77;
		state.word94 = state.word61 & ~state.word77;
		state.word94 = state.word118 ^ state.word94;
		state.word77 = state.word61 & state.word77;
		state.word118 = state.word45 ^ state.word53;
		state.word118 = state.word118 & ~state.word37;
		state.word118 = state.word145 ^ state.word118;
		state.word77 = state.word118 ^ state.word77;
		state.word77 = state.word77 & ~state.word7;
		state.word77 = state.word94 ^ state.word77;
		// word22 absorbs the result and, with word60 and word30, forms the products below that
		// later steps read.
		state.word22 = state.word77 ^ state.word22;
		// word77 is word60 | word22; word94 then holds word22 outside word60 widened by word30,
		// since (a | b) & ~a keeps only b.
		state.word77 = state.word60 | state.word22;
		state.word48 = state.word77 ^ state.word48;
		state.word94 = state.word77 & ~state.word60;
		state.word94 = state.word30 | state.word94;
		state.word118 = state.word22 & state.word60;
		state.word145 = state.word30 | state.word118;
		state.word145 = state.word77 ^ state.word145;
		state.word110 = state.word30 | state.word118;
		state.word78 = state.word60 & ~state.word118;
		state.word132 = state.word78 ^ state.word30;
		state.word68 = state.word22 ^ state.word68;
		state.word82 = state.word22 ^ state.word60;
		state.word81 = state.word30 | state.word82;
		state.word81 = state.word118 ^ state.word81;
		state.word102 = state.word82 & ~state.word30;
		state.word102 = state.word77 ^ state.word102;
		// word77 is reset to word22 outside word60, and word56, word119 and word77 each take its
		// word30-cleared form; the in-place AND-NOT must come after the copy into word119.
		state.word77 = state.word22 & ~state.word60;
		state.word110 = state.word77 ^ state.word110;
		state.word56 = state.word77 & ~state.word30;
		state.word56 = state.word60 ^ state.word56;
		state.word119 = state.word77 & ~state.word30;
		state.word77 = state.word77 & ~state.word30;
		state.word77 = state.word82 ^ state.word77;
		// word88 absorbs word146, gains word28 lanes and takes word80; word58 then masks it, and
		// through word129 and word80 it reaches word49.
		state.word88 = state.word146 ^ state.word88;
		state.word88 = state.word28 | state.word88;
		state.word88 = state.word80 ^ state.word88;
		state.word80 = state.word58 & ~state.word88;
		state.word80 = state.word129 ^ state.word80;
		state.word49 = state.word80 ^ state.word49;
		// The new word49 is the shared operand here: word138, word150, word144, word74, word155,
		// word13 and word151 each take a word49-dependent value.
		state.word138 = state.word49 | state.word138;
		state.word138 = state.word99 ^ state.word138;
		state.word138 = state.word134 | state.word138;
		state.word72 = state.word49 | state.word72;
		state.word72 = state.word127 ^ state.word72;
		state.word150 = state.word49 | state.word150;
		state.word150 = state.word66 ^ state.word150;
		// word134 masks in this group: it is cleared out of word150 and ORed into word138 and
		// word74.
		state.word150 = state.word150 & ~state.word134;
		state.word144 = state.word144 & ~state.word49;
		state.word144 = state.word100 ^ state.word144;
		state.word74 = state.word49 | state.word74;
		state.word74 = state.word106 ^ state.word74;
		state.word74 = state.word134 | state.word74;
		state.word74 = state.word144 ^ state.word74;
		state.word14 = state.word74 ^ state.word14;
		state.word74 = state.word14 | state.word30;
		state.word144 = state.word1 & ~state.word14;
		state.word155 = state.word49 | state.word155;
		state.word155 = state.word163 ^ state.word155;
		state.word138 = state.word155 ^ state.word138;
		// word0 absorbs word138, and word54 is split by the new word0; word54 & ~word0 is stored
		// in five fields because each is later read for a different purpose.
		state.word0 = state.word138 ^ state.word0;
		state.word138 = state.word32 & ~state.word0;
		state.word138 = state.word8 & ~state.word138;
		state.word155 = state.word54 & ~state.word0;
		state.word163 = state.word54 & ~state.word0;
		state.word106 = state.word54 & state.word0;
		state.word100 = state.word54 & state.word0;
		state.word100 = state.word30 & ~state.word100;
		state.word66 = state.word54 & ~state.word0;
		// word73 and word154 still hold masks built from word16 and word32 and are narrowed here
		// by word0.
		state.word73 = state.word0 & state.word73;
		state.word154 = state.word154 & ~state.word0;
		state.word127 = state.word54 & ~state.word0;
		state.word127 = state.word127 & state.word30;
		state.word99 = state.word54 & ~state.word0;
		// word13 clears word49 lanes, takes word153, is widened by word134 and closes with word72
		// before going into word36.
		state.word13 = state.word13 & ~state.word49;
		state.word13 = state.word153 ^ state.word13;
		state.word13 = state.word134 | state.word13;
		state.word13 = state.word72 ^ state.word13;
		state.word36 = state.word13 ^ state.word36;
		state.word151 = state.word151 & ~state.word49;
		state.word151 = state.word126 ^ state.word151;
		state.word150 = state.word151 ^ state.word150;
		// word105 absorbs word150 and, with word34, word2, word10, word160, word86, word114,
		// word92 and word26, yields many values; word150, word126 and word13 are each overwritten
		// here more than once, always after the previous value is read.
		state.word105 = state.word150 ^ state.word105;
		state.word150 = state.word105 & state.word160;
		state.word150 = state.word150 & ~state.word2;
		state.word151 = state.word160 ^ state.word105;
		state.word151 = state.word2 | state.word151;
		// word126 is (word105 & word34) XOR word33, where word33 still holds word34 & word26;
		// word33 is then replaced by this value outside word2.
		state.word126 = state.word105 & state.word34;
		state.word126 = state.word33 ^ state.word126;
		state.word33 = state.word126 & ~state.word2;
		state.word13 = state.word105 & state.word114;
		state.word13 = state.word2 | state.word13;
		state.word72 = state.word105 & ~state.word92;
		state.word72 = state.word86 ^ state.word72;
		state.word112 = state.word72 ^ state.word112;
		state.word112 = state.word112 & ~state.word10;
		state.word112 = state.word150 ^ state.word112;
		state.word150 = state.word105 & ~state.word34;
		state.word150 = state.word86 ^ state.word150;
		state.word13 = state.word150 ^ state.word13;
		// (word105 & word34) ^ word34 equals word34 outside word105, which is then widened by
		// word2.
		state.word150 = state.word105 & state.word34;
		state.word150 = state.word34 ^ state.word150;
		state.word150 = state.word2 | state.word150;
		state.word162 = state.word105 & state.word162;
		state.word151 = state.word162 ^ state.word151;
		state.word151 = state.word151 | state.word10;
		state.word162 = state.word105 & state.word34;
		state.word162 = state.word160 ^ state.word162;
		state.word162 = state.word162 & ~state.word2;
		state.word162 = state.word126 ^ state.word162;
		state.word162 = state.word162 & ~state.word10;
		state.word162 = state.word13 ^ state.word162;
		// word13 is reset to word10 & (word2 | word105) only after its old value went into
		// word162.
		state.word13 = state.word2 | state.word105;
		state.word13 = state.word10 & state.word13;
		state.word126 = state.word105 & ~state.word86;
		state.word126 = state.word34 ^ state.word126;
		state.word153 = state.word2 | state.word126;
		state.word80 = state.word105 & ~state.word34;
		state.word80 = state.word2 | state.word80;
		state.word80 = state.word126 ^ state.word80;
		state.word92 = state.word105 & ~state.word92;
		state.word92 = state.word160 ^ state.word92;
		state.word126 = state.word105 & state.word160;
		state.word126 = state.word26 ^ state.word126;
		state.word126 = state.word2 | state.word126;
		state.word126 = state.word72 ^ state.word126;
		state.word101 = state.word126 ^ state.word101;
		// word126 becomes word105 outside word26 XOR word86 and feeds word150, word13 and word33;
		// its earlier chain already went into word101.
		state.word126 = state.word105 & ~state.word26;
		state.word126 = state.word86 ^ state.word126;
		state.word150 = state.word126 ^ state.word150;
		state.word13 = state.word150 ^ state.word13;
		state.word150 = state.word10 | state.word150;
		state.word150 = state.word80 ^ state.word150;
		state.word33 = state.word126 ^ state.word33;
		state.word33 = state.word33 | state.word10;
		state.word33 = state.word92 ^ state.word33;
		state.word92 = state.word105 & ~state.word160;
		state.word92 = state.word34 ^ state.word92;
		state.word92 = state.word92 & ~state.word2;
		state.word151 = state.word92 ^ state.word151;
		// word114, still word26 | word162 from the word26 group, is narrowed to word105, XORed
		// with word160 and carried through word153 into word164.
		state.word114 = state.word105 & state.word114;
		state.word114 = state.word160 ^ state.word114;
		state.word153 = state.word114 ^ state.word153;
		state.word164 = state.word153 ^ state.word164;
		// word58 becomes word88 outside its own old value, takes word129 and goes into word35; the
		// new word35 drives the final group with word19, word27, word57, word3 and word43.
		state.word58 = state.word88 & ~state.word58;
		state.word58 = state.word129 ^ state.word58;
		state.word35 = state.word58 ^ state.word35;
		// word161 is widened by word35, takes word133 and is masked by word43 before word157 and
		// finally word6 absorb it.
		state.word161 = state.word35 | state.word161;
		state.word161 = state.word133 ^ state.word161;
		state.word161 = state.word161 & state.word43;
		state.word65 = state.word65 & ~state.word35;
		state.word65 = state.word108 ^ state.word65;
		state.word75 = state.word35 | state.word75;
		state.word75 = state.word97 ^ state.word75;
		// word97 is word19 outside word35, and word108 is word19 outside word97, which equals
		// word19 & word35; word19=1110 with word35=0110 gives 1000, then 0110.
		state.word97 = state.word19 & ~state.word35;
		state.word108 = state.word19 & ~state.word97;
		state.word133 = state.word3 | state.word108;
		// word58 and word108 both get word27 | word108; only word108 is then narrowed by word57,
		// and word58 waits until word112 is XORed in further down.
		state.word58 = state.word27 | state.word108;
		state.word108 = state.word27 | state.word108;
		state.word108 = state.word57 & state.word108;
		state.word129 = state.word97 & ~state.word27;
		state.word129 = state.word97 ^ state.word129;
		state.word129 = state.word57 & state.word129;
		state.word157 = state.word157 & ~state.word35;
		state.word157 = state.word152 ^ state.word157;
		state.word161 = state.word157 ^ state.word161;
		// word6 absorbs the result; (word6 | word122) ^ word122 is word6 outside word122, and its
		// AND with word60 goes into both word157 and word161.
		state.word6 = state.word161 ^ state.word6;
		state.word161 = state.word6 | state.word122;
		state.word161 = state.word122 ^ state.word161;
		state.word157 = state.word161 & state.word60;
		state.word161 = state.word161 & state.word60;
		state.word152 = state.word60 & ~state.word6;
		// word152 keeps word52 lanes outside word60 & ~word6; word88 is word6 | word122, split by
		// word60 into word153 (outside it) and word88 (widened by it).
		state.word152 = state.word52 & ~state.word152;
		state.word88 = state.word6 | state.word122;
		state.word153 = state.word88 & ~state.word60;
		state.word88 = state.word60 | state.word88;
		// word114 and word160 start from word35 and word27; word114 is masked by word57 and later
		// by word3, while word160 ends with word11 lanes cleared.
		state.word114 = state.word35 ^ state.word27;
		state.word114 = state.word57 & state.word114;
		state.word160 = state.word35 & ~state.word27;
		state.word160 = state.word19 ^ state.word160;
		state.word160 = state.word57 & ~state.word160;
		state.word160 = state.word19 ^ state.word160;
		state.word160 = state.word3 | state.word160;
		state.word160 = state.word129 ^ state.word160;
		state.word160 = state.word160 & ~state.word11;
		// word130 takes word35 lanes and word59, is masked by ~word43, takes word65 and goes into
		// word135; the new word135 clears lanes in word151, word101 and word125 and widens word112
		// and word33.
		state.word130 = state.word35 | state.word130;
		state.word130 = state.word59 ^ state.word130;
		state.word130 = state.word43 & ~state.word130;
		state.word130 = state.word65 ^ state.word130;
		state.word135 = state.word130 ^ state.word135;
		state.word151 = state.word151 & ~state.word135;
		state.word151 = state.word13 ^ state.word151;
		// word39, word45 and word134 each absorb one of these chains by XOR, and word33 takes
		// word43 by XOR.
		state.word39 = state.word151 ^ state.word39;
		state.word101 = state.word101 & ~state.word135;
		state.word101 = state.word164 ^ state.word101;
		state.word45 = state.word101 ^ state.word45;
		state.word101 = state.word2 & ~state.word135;
		state.word112 = state.word135 | state.word112;
		state.word112 = state.word162 ^ state.word112;
		state.word134 = state.word112 ^ state.word134;
		state.word33 = state.word135 | state.word33;
		state.word33 = state.word150 ^ state.word33;
		state.word33 = state.word33 ^ state.word43;
		state.word125 = state.word125 & ~state.word135;
		// word76 is widened by word35, takes word107 and is masked by word43; word107 is then
		// reused as word35 XOR word19 and folded into word159.
		state.word76 = state.word35 | state.word76;
		state.word76 = state.word107 ^ state.word76;
		state.word76 = state.word76 & state.word43;
		state.word107 = state.word35 ^ state.word19;
		state.word159 = state.word107 ^ state.word159;
		// word150 reads word159 before word159 is widened by word57 in place.
		state.word150 = state.word159 ^ state.word57;
		state.word159 = state.word57 | state.word159;
		// word112 is word35 outside word19 and seeds word162, word93, word164, word151 and word58;
		// word164 and word151 both start from word112 & ~word27.
		state.word112 = state.word35 & ~state.word19;
		state.word162 = state.word112 ^ state.word27;
		state.word162 = state.word162 ^ state.word57;
		state.word93 = state.word112 ^ state.word93;
		state.word108 = state.word93 ^ state.word108;
		state.word108 = state.word108 & ~state.word3;
		state.word164 = state.word112 & ~state.word27;
		state.word151 = state.word112 & ~state.word27;
		state.word151 = state.word97 ^ state.word151;
		state.word58 = state.word112 ^ state.word58;
		// word13 is built three times from word57 and values derived from word35; each copy is
		// consumed, by word108 and then word114, before the next assignment.
		state.word13 = state.word57 & ~state.word58;
		state.word13 = state.word151 ^ state.word13;
		state.word108 = state.word13 ^ state.word108;
		state.word58 = state.word57 & state.word58;
		state.word13 = state.word35 & ~state.word27;
		state.word13 = state.word97 ^ state.word13;
		state.word114 = state.word13 ^ state.word114;
		state.word114 = state.word114 & ~state.word3;
		state.word13 = state.word35 & ~state.word27;
		state.word13 = state.word57 & ~state.word13;
		// The method ends by setting word151 to (word27 | word35) XOR word97 and word130 to that
		// value ORed with word57; these are the last writes, so holders of the state see them as
		// left here.
		state.word151 = state.word27 | state.word35;
		state.word151 = state.word97 ^ state.word151;
		state.word130 = state.word151 | state.word57;
	}
}
