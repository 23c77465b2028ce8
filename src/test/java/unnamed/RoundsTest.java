/*
 * Tests five BlockTransform rounds, each of which works on a CipherState. Every declared field of
 * the state is filled by reflection from one fixed-seed Random, so each run starts from the same
 * words. Four tests each check words a round must leave unchanged or relations it must leave
 * between its words. The last test flips one bit position in every word and checks that no round
 * changes any other bit position. This shows each round treats its 64 bit lanes independently.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

public class RoundsTest {

    /**
     * A fixed seed makes the words repeat from run to run, so a failure can be reproduced.
     */
    private static final long SEED = 20261219L;

    /** A state whose every word comes from the fixed seed. */
    private static CipherState seeded() throws IllegalAccessException {
        CipherState state = new CipherState();
        Random random = new Random(SEED);
        // Every declared field must be a long that can be written from this package, or setLong
        // throws. Two calls walk the fields in the same order within one run, so two seeded states
        // are equal.
        for (Field field : CipherState.class.getDeclaredFields()) {
            field.setLong(state, random.nextLong());
        }
        return state;
    }

    private static long word(CipherState state, String name) throws ReflectiveOperationException {
        return CipherState.class.getDeclaredField(name).getLong(state);
    }

    @Test
    public void bitsliceRoundKeepsTheWordsItNeverAssigns() throws Exception {
        // before stays untouched as the reference, while state is run through the round.
        CipherState before = seeded();
        CipherState state = seeded();
        BlockTransform round = new BitsliceRound(state);
        // The round is run only for its effect on the state, so null buffers are passed.
        round.transform(null, null);
        // These are the words the round must leave exactly as seeded.
        for (String name : new String[]{"w0", "w1", "w14", "w24", "w25", "w28", "w32", "w36",
                "w38", "w42", "w44", "w50", "w54", "w59", "w86", "w105"}) {
            assertEquals(name, word(before, name), word(state, name));
        }
        // After the round, w157 equals w45 AND NOT w53, taken from the final values.
        assertEquals(state.w45 & ~state.w53, state.w157);
    }

    @Test
    public void bitslicedSubstitutionLeavesTheComplementOfBKInU() throws Exception {
        CipherState state = seeded();
        BlockTransform round = new BitslicedSubstitution(state);
        round.transform(new byte[0], new byte[0]);
        // After substitution, U is the bitwise complement of bK.
        assertEquals(~state.bK, state.U);
    }

    @Test
    public void permutationRoundEndsWithItsClosingWords() throws Exception {
        CipherState state = seeded();
        BlockTransform round = new PermutationRound(state);
        round.transform(null, null);
        // The round's closing words hold these relations: t125 copies t123, and t48 copies t118.
        assertEquals(state.t39 & ~state.t31, state.t123);
        assertEquals(state.t123, state.t125);
        assertEquals(state.t31 ^ state.t39, state.t91);
        assertEquals(state.t39 & state.t31, state.t118);
        assertEquals(state.t118, state.t48);
    }

    @Test
    public void stateTransformEndsWithWord130() throws Exception {
        CipherState state = seeded();
        BlockTransform round = new StateTransform(state);
        round.transform(null, null);
        // After the round, word130 equals word151 OR word57.
        assertEquals(state.word151 | state.word57, state.word130);
    }

    @Test
    public void stateTransform2GivesSAndAWTheSameValue() throws Exception {
        CipherState state = seeded();
        BlockTransform round = new StateTransform2(state);
        round.transform(null, null);
        // After the round, S and aW hold the same value.
        assertEquals(state.aW, state.S);
    }

    /** Changing one lane's input bits in every word changes no other lane of any word. */
    @Test
    public void eachLaneDependsOnlyOnItsOwnBits() throws Exception {
        Function<CipherState, BlockTransform>[] rounds = rounds();
        for (Function<CipherState, BlockTransform> make : rounds) {
            // These are the lowest lane, a middle lane, and the top lane, which is the sign bit.
            for (int lane : new int[]{0, 17, 63}) {
                CipherState plain = seeded();
                CipherState flipped = seeded();
                for (Field field : CipherState.class.getDeclaredFields()) {
                    // XOR with 1L << lane flips only that bit; for lane 17 the mask is 0x20000.
                    field.setLong(flipped, field.getLong(flipped) ^ (1L << lane));
                }
                make.apply(plain).transform(null, null);
                BlockTransform round = make.apply(flipped);
                round.transform(null, null);
                for (Field field : CipherState.class.getDeclaredFields()) {
                    // Any difference outside the flipped lane fails the test. A round that shifted
                    // or rotated a word, or added with carries across bits, would spread the flip
                    // into other lanes.
                    long difference = field.getLong(plain) ^ field.getLong(flipped);
                    assertEquals(round.getClass().getSimpleName() + " " + field.getName() + " lane " + lane,
                            0L, difference & ~(1L << lane));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Function<CipherState, BlockTransform>[] rounds() {
        // Java cannot create an array of a generic type, so a raw Function array is cast, which is
        // why the unchecked warning is suppressed.
        return new Function[]{
                (Function<CipherState, BlockTransform>) BitsliceRound::new,
                (Function<CipherState, BlockTransform>) BitslicedSubstitution::new,
                (Function<CipherState, BlockTransform>) PermutationRound::new,
                (Function<CipherState, BlockTransform>) StateTransform::new,
                (Function<CipherState, BlockTransform>) StateTransform2::new};
    }
}
