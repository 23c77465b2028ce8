package unnamed;

/**
 * One round over a shared CipherState. The rounds keep their words in the state, so the byte
 * arrays are part of the form only.
 */
interface BlockTransform {

    void transform(byte[] in, byte[] out);
}
