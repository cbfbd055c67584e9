/*
 * Holds sixteen public int arrays as constants. Each is filled once when the class is first
 * initialized and is never reassigned. The static initializer builds each array in a local, writes
 * its slots in index order, then stores it in its field, so outside code only ever sees finished
 * arrays.
 */
package app.initializer;

public final class ResourceIds {
    /**
     * The final modifier fixes each array reference, not its contents: any code with access can
     * still overwrite an element, and every other reader of the same field sees that write.
     */
    public static final int[] attrIdsA;
    public static final int[] attrIdsB;
    public static final int[] attrIdsC;
    public static final int[] attrIdsD;
    public static final int[] attrIdsE;
    public static final int[] attrIdsF;
    public static final int[] attrIdsG;
    public static final int[] attrIdsH;
    public static final int[] attrIdsI;
    public static final int[] attrIdsJ;
    public static final int[] attrIdsK;
    public static final int[] attrIdsL;
    public static final int[] attrIdsM;
    public static final int[] attrIdsN;
    public static final int[] attrIdsO;
    public static final int[] attrIdsP;
    
    static {
        // Runs once, when the JVM initializes the class. Java's definite-assignment rule requires
        // every static final field to be set exactly once here, so dropping or repeating an
        // assignment will not compile.
        final int[] attrIds1 = new int[1];
        attrIds1[0] = 2130970251;
        attrIdsA = attrIds1;
        final int[] attrIds2 = new int[1];
        attrIds2[0] = 2130969692;
        attrIdsB = attrIds2;
        // The size given to new int[n] must match the number of slots written after it. Extra
        // slots stay zero, and writing past the end fails class initialization.
        final int[] attrIds3 = new int[3];
        attrIds3[0] = 16842927;
        attrIds3[1] = 2130969719;
        attrIds3[2] = 2130969973;
        attrIdsC = attrIds3;
        final int[] attrIds4 = new int[1];
        attrIds4[0] = 16842931;
        attrIdsD = attrIds4;
        final int[] attrIds5 = new int[1];
        attrIds5[0] = 2130970000;
        attrIdsE = attrIds5;
        // Sixteen consecutive values, 2130970252 through 2130970267, so slot i holds 2130970252 +
        // i.
        final int[] attrIds6 = new int[16];
        attrIds6[0] = 2130970252;
        attrIds6[1] = 2130970253;
        attrIds6[2] = 2130970254;
        attrIds6[3] = 2130970255;
        attrIds6[4] = 2130970256;
        attrIds6[5] = 2130970257;
        attrIds6[6] = 2130970258;
        attrIds6[7] = 2130970259;
        attrIds6[8] = 2130970260;
        attrIds6[9] = 2130970261;
        attrIds6[10] = 2130970262;
        attrIds6[11] = 2130970263;
        attrIds6[12] = 2130970264;
        attrIds6[13] = 2130970265;
        attrIds6[14] = 2130970266;
        attrIds6[15] = 2130970267;
        attrIdsF = attrIds6;
        final int[] attrIds7 = new int[3];
        attrIds7[0] = 2130970268;
        attrIds7[1] = 2130970269;
        attrIds7[2] = 2130970270;
        attrIdsG = attrIds7;
        final int[] attrIds8 = new int[4];
        attrIds8[0] = 2130970295;
        attrIds8[1] = 2130970296;
        attrIds8[2] = 2130970297;
        attrIds8[3] = 2130970298;
        attrIdsH = attrIds8;
        final int[] attrIds9 = new int[3];
        attrIds9[0] = 2130970305;
        attrIds9[1] = 2130970306;
        attrIds9[2] = 2130970307;
        attrIdsI = attrIds9;
        final int[] attrIds10 = new int[3];
        attrIds10[0] = 2130970449;
        attrIds10[1] = 2130970450;
        attrIds10[2] = 2130970451;
        attrIdsJ = attrIds10;
        final int[] attrIds11 = new int[3];
        attrIds11[0] = 2130970271;
        attrIds11[1] = 2130970272;
        attrIds11[2] = 2130970273;
        attrIdsK = attrIds11;
        final int[] attrIds12 = new int[1];
        attrIds12[0] = 2130970310;
        attrIdsL = attrIds12;
        final int[] attrIds13 = new int[5];
        attrIds13[0] = 2130970396;
        attrIds13[1] = 2130970397;
        attrIds13[2] = 2130970398;
        attrIds13[3] = 2130970399;
        attrIds13[4] = 2130970400;
        attrIdsM = attrIds13;
        final int[] attrIds14 = new int[4];
        attrIds14[0] = 2130970508;
        attrIds14[1] = 2130970509;
        // The run breaks here: slot 1 holds 2130970509 and slot 2 jumps to 2130970512, so these
        // values cannot be rebuilt by adding an offset to the first.
        attrIds14[2] = 2130970512;
        attrIds14[3] = 2130970513;
        attrIdsN = attrIds14;
        // The largest array, with twenty-five slots. Slots 0 to 18 run consecutively from
        // 2130969021, while slots 19 to 24 hold separate values.
        final int[] attrIds15 = new int[25];
        attrIds15[0] = 2130969021;
        attrIds15[1] = 2130969022;
        attrIds15[2] = 2130969023;
        attrIds15[3] = 2130969024;
        attrIds15[4] = 2130969025;
        attrIds15[5] = 2130969026;
        attrIds15[6] = 2130969027;
        attrIds15[7] = 2130969028;
        attrIds15[8] = 2130969029;
        attrIds15[9] = 2130969030;
        attrIds15[10] = 2130969031;
        attrIds15[11] = 2130969032;
        attrIds15[12] = 2130969033;
        attrIds15[13] = 2130969034;
        attrIds15[14] = 2130969035;
        attrIds15[15] = 2130969036;
        attrIds15[16] = 2130969037;
        attrIds15[17] = 2130969038;
        attrIds15[18] = 2130969039;
        attrIds15[19] = 2130969172;
        attrIds15[20] = 2130969173;
        attrIds15[21] = 2130969175;
        attrIds15[22] = 2130969176;
        attrIds15[23] = 2130969190;
        attrIds15[24] = 2130970282;
        attrIdsO = attrIds15;
        final int[] attrIds16 = new int[1];
        attrIds16[0] = 2130970515;
        attrIdsP = attrIds16;
    }
}
