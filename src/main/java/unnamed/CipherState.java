/*
 * Holds only fields, with no methods, no constructor code and no locking. A new instance starts
 * with every word at 0, and each word keeps what its last writer left until the next write. Values
 * therefore pass from one round to the next through this object, and the order the rounds run in
 * decides what each one reads. A long has 64 bits, so one word carries 64 lanes, and a single
 * bitwise operation on two words works on all 64 lanes at once. The class and its fields are
 * package-private, so only code in this package can reach them.
 */
package unnamed;

/**
 * The words that the bitsliced rounds read and write in place. Each bit position of a word is one
 * lane. The w words belong to BitsliceRound, the t words to PermutationRound, the word words to
 * StateTransform, and the letter-named words are shared by BitslicedSubstitution and
 * StateTransform2.
 */
final class CipherState {

    /**
     * The numbering has gaps, among them w7, w15, w19, w48 and w57. Those names are not fields, so
     * any round that names one will not compile. The same holds for the skipped indices in the t
     * and word groups below.
     */
    long w0, w1, w2, w3, w4, w5, w6, w8, w9, w10, w11, w12, w13, w14, w16, w17, w18, w20, w21, w22,
            w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39,
            w40, w41, w42, w43, w44, w45, w46, w47, w49, w50, w51, w52, w53, w54, w55, w56, w58,
            w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75,
            w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88, w89, w90, w91, w92,
            w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107,
            w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121,
            w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135,
            w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149,
            w150, w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161, w162, w163,
            w164;

    /**
     * Absent here are t12, t30, t43, t46, t51, t55 and others. Each t word that does exist is its
     * own 64-lane value, separate from the w word with the same number.
     */
    long t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t13, t14, t15, t16, t17, t18, t19, t20,
            t21, t22, t23, t24, t25, t26, t27, t28, t29, t31, t32, t33, t34, t35, t36, t37, t38,
            t39, t40, t41, t42, t44, t45, t47, t48, t49, t50, t52, t53, t54, t56, t57, t58, t59,
            t60, t61, t62, t63, t64, t65, t66, t67, t68, t69, t70, t71, t72, t73, t74, t75, t76,
            t77, t78, t79, t80, t81, t82, t84, t85, t86, t87, t88, t89, t91, t92, t93, t94, t95,
            t96, t97, t98, t99, t100, t101, t102, t103, t104, t105, t106, t107, t108, t110, t111,
            t112, t113, t114, t115, t116, t117, t118, t119, t120, t121, t122, t123, t124, t125,
            t126, t127, t128, t129, t130, t131, t132, t133, t134, t135, t136, t137, t138, t139,
            t140, t141, t142, t143, t144, t145, t146, t147, t149, t150, t151, t152, t153, t154,
            t155, t157, t158, t159, t160, t161, t162, t163, t164;

    /**
     * Besides single gaps such as word21 and word24, both word83 and word84 are missing. These
     * names are separate from the w names, so word1 and w1 are two different fields.
     */
    long word0, word1, word2, word3, word4, word5, word6, word7, word8, word9, word10, word11,
            word12, word13, word14, word15, word16, word17, word18, word19, word20, word22, word23,
            word25, word26, word27, word28, word29, word30, word31, word32, word33, word34, word35,
            word36, word37, word38, word39, word40, word41, word43, word45, word46, word47, word48,
            word49, word50, word51, word52, word53, word54, word55, word56, word57, word58, word59,
            word60, word61, word62, word63, word64, word65, word66, word67, word68, word69, word70,
            word71, word72, word73, word74, word75, word76, word77, word78, word79, word80, word81,
            word82, word85, word86, word87, word88, word89, word91, word92, word93, word94, word95,
            word96, word97, word98, word99, word100, word101, word102, word103, word104, word105,
            word106, word107, word108, word110, word111, word112, word113, word114, word115,
            word116, word118, word119, word120, word121, word122, word123, word124, word125,
            word126, word127, word128, word129, word130, word131, word132, word133, word134,
            word135, word136, word137, word138, word139, word140, word141, word142, word143,
            word144, word145, word146, word147, word149, word150, word151, word152, word153,
            word154, word155, word157, word158, word159, word160, word161, word162, word163,
            word164;

    /**
     * Java names are case-sensitive, so A and a, or aA and aa, are distinct fields. Among the
     * single letters f is absent, and the upper-case c pairs run only from cA to cM.
     */
    long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, b, c, d,
            e, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, aA, aB, aC, aD, aE, aF,
            aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ab,
            ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax,
            ay, az, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT,
            bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp,
            bq, br, bs, bt, bu, bv, bw, bx, by, bz, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL,
            cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu,
            cv, cw, cx, cy, cz;
}
