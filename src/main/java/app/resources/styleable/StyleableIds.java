/*
 * Holds constant data only, with no methods: two zero-length int arrays, a long block of int
 * constants named attrIndex plus a letter and usually a digit, and many int arrays named attrSet
 * filled with fixed integers. Nothing inside the class reads these fields, so every use is a
 * direct static read by other code, such as StyleableIds.attrSetMain or StyleableIds.attrIndexB.
 * The attrIndex values are compile-time constants that javac copies into each reading class, while
 * the arrays are created once when the class initializes and those same objects are shared by
 * every reader. Each array lists its values in ascending order, with any eight-digit values ahead
 * of the ten-digit ones.
 */
package app.resources.styleable;

/**
 * Static constants for each styleable.
 */
public final class StyleableIds {
  // Empty attribute sets.
  public static final int[] attrSetEmpty = {};
  /**
   * A second zero-length array, made separately from attrSetEmpty: attrSetEmpty == attrSetNone is
   * false because each array initializer creates its own object, while Arrays.equals(attrSetEmpty,
   * attrSetNone) is true. A loop over either runs zero times, and reading index 0 of either throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] attrSetNone = {};

  // Styleable attribute indices.
  public static final int attrIndexA0 = 20;
  /**
   * Being static final ints with constant initializers, these values are compiled into each class
   * that reads them, so changing one here reaches that class only once it is recompiled too. Names
   * ending in 3 form short runs that restart at 0: C3 0 and D3 1; G3 0 to I3 2; K3 0 to M3 2; P3 0
   * to T3 4; b3 0 to i3 7, then j3 11 and k3 12; m3 0 to q3 4, then r3 6 to v3 10; and z3 0.
   */
  public static final int attrIndexA3 = 1;
  /**
   * Names ending in 4 count up from here: A4 20 through I4 28, then J4 31 through N4 35, so no
   * name ending in 4 holds 29 or 30. A second run starts at 0, held by both U4 and Y4, and
   * continues h4 1 through z4 19; A4 and A0 share 20.
   */
  public static final int attrIndexA4 = 20;
  /**
   * Names ending in 6 rise by one with no gap from A6 7 through Z6 32. The lowercase ones run d6 0
   * through n6 10, then o6 12 and p6 14, and restart with r6 0, t6 0 and u6 1 through z6 6, so k6
   * repeats the 7 of A6 and several values occur twice.
   */
  public static final int attrIndexA6 = 7;
  /**
   * Names ending in 7 hold the largest values: a7 33 through z7 58, then A7 59 through C7 61, D7
   * 64 through M7 73, and separately O7 0 through Q7 2. Used as an array position, 59 needs an
   * array of at least 60 elements; applied to attrSetMain, which has 29, it would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int attrIndexA7 = 59;
  /**
   * Names with no digit run B 0 through W 21 and then X 23, so none of them holds 22; there is no
   * plain A, and the lowercase n, o and p start over at 0, 1 and 2, making B equal to n.
   */
  public static final int attrIndexB = 0;
  /**
   * Names ending in 0 step by one from A0 20 to R0 37, then S0 jumps to 39 and U0 reaches 41. The
   * lowercase ones restart with g0 0 through z0 19, while d0 and Y0 are also 0, Z0 and h0 both 1,
   * and b0 equals j0 at 3, so a value read from one of these constants does not tell which name it
   * came from.
   */
  public static final int attrIndexB0 = 21;
  /**
   * Names ending in 2 form several runs: B2 0 to E2 3; G2 1 to K2 5, then L2 7 to O2 10 with 6
   * skipped; Q2 0 to Z2 9; a2 2 to e2 6; and g2 0 up to w2 16, after which x2 jumps to 19 and z2
   * reaches 21.
   */
  public static final int attrIndexB2 = 0;
  public static final int attrIndexB4 = 21;
  /**
   * Names ending in 5 form runs as well: B5 2 to F5 6, J5 0 to S5 9, g5 0 to o5 8, r5 0 to x5 6,
   * then y5 9 and z5 10; a5 and c5 are 0 too, so five names ending in 5 hold 0.
   */
  public static final int attrIndexB5 = 2;
  public static final int attrIndexB6 = 8;
  public static final int attrIndexB7 = 60;
  public static final int attrIndexC = 1;
  public static final int attrIndexC0 = 22;
  /**
   * Names ending in 1 are few and none exceeds 2: C1 0 to E1 2, Y1 0 and Z1 1, b1 0 to d1 2, t1 0
   * and u1 1, and x1 0.
   */
  public static final int attrIndexC1 = 0;
  public static final int attrIndexC2 = 1;
  public static final int attrIndexC3 = 0;
  public static final int attrIndexC4 = 22;
  public static final int attrIndexC5 = 3;
  public static final int attrIndexC6 = 9;
  public static final int attrIndexC7 = 61;
  public static final int attrIndexD = 2;
  public static final int attrIndexD0 = 23;
  public static final int attrIndexD1 = 1;
  public static final int attrIndexD2 = 2;
  public static final int attrIndexD3 = 1;
  public static final int attrIndexD4 = 23;
  public static final int attrIndexD5 = 4;
  public static final int attrIndexD6 = 10;
  /**
   * D7 follows the 61 of C7 with 64, so no name ending in 7 holds 62 or 63.
   */
  public static final int attrIndexD7 = 64;
  public static final int attrIndexE = 3;
  public static final int attrIndexE0 = 24;
  public static final int attrIndexE1 = 2;
  public static final int attrIndexE2 = 3;
  public static final int attrIndexE4 = 24;
  public static final int attrIndexE5 = 5;
  public static final int attrIndexE6 = 11;
  public static final int attrIndexE7 = 65;
  public static final int attrIndexF = 4;
  public static final int attrIndexF0 = 25;
  public static final int attrIndexF4 = 25;
  public static final int attrIndexF5 = 6;
  public static final int attrIndexF6 = 12;
  public static final int attrIndexF7 = 66;
  public static final int attrIndexG = 5;
  public static final int attrIndexG0 = 26;
  public static final int attrIndexG2 = 1;
  public static final int attrIndexG3 = 0;
  public static final int attrIndexG4 = 26;
  public static final int attrIndexG6 = 13;
  public static final int attrIndexG7 = 67;
  public static final int attrIndexH = 6;
  public static final int attrIndexH0 = 27;
  public static final int attrIndexH2 = 2;
  public static final int attrIndexH3 = 1;
  public static final int attrIndexH4 = 27;
  public static final int attrIndexH6 = 14;
  public static final int attrIndexH7 = 68;
  public static final int attrIndexI = 7;
  public static final int attrIndexI0 = 28;
  public static final int attrIndexI2 = 3;
  public static final int attrIndexI3 = 2;
  public static final int attrIndexI4 = 28;
  public static final int attrIndexI6 = 15;
  public static final int attrIndexI7 = 69;
  public static final int attrIndexJ = 8;
  public static final int attrIndexJ0 = 29;
  public static final int attrIndexJ2 = 4;
  /**
   * J4 is 31 after the 28 of I4, while J0 and K0 hold 29 and 30, so the runs ending in 0 and in 4,
   * equal from A to I, part here.
   */
  public static final int attrIndexJ4 = 31;
  public static final int attrIndexJ5 = 0;
  public static final int attrIndexJ6 = 16;
  public static final int attrIndexJ7 = 70;
  public static final int attrIndexK = 9;
  public static final int attrIndexK0 = 30;
  public static final int attrIndexK2 = 5;
  public static final int attrIndexK3 = 0;
  public static final int attrIndexK4 = 32;
  public static final int attrIndexK5 = 1;
  public static final int attrIndexK6 = 17;
  public static final int attrIndexK7 = 71;
  public static final int attrIndexL = 10;
  public static final int attrIndexL0 = 31;
  public static final int attrIndexL2 = 7;
  public static final int attrIndexL3 = 1;
  public static final int attrIndexL4 = 33;
  public static final int attrIndexL5 = 2;
  public static final int attrIndexL6 = 18;
  public static final int attrIndexL7 = 72;
  public static final int attrIndexM = 11;
  public static final int attrIndexM0 = 32;
  public static final int attrIndexM2 = 8;
  public static final int attrIndexM3 = 2;
  public static final int attrIndexM4 = 34;
  public static final int attrIndexM5 = 3;
  public static final int attrIndexM6 = 19;
  public static final int attrIndexM7 = 73;
  public static final int attrIndexN = 12;
  public static final int attrIndexN0 = 33;
  public static final int attrIndexN2 = 9;
  public static final int attrIndexN4 = 35;
  public static final int attrIndexN5 = 4;
  public static final int attrIndexN6 = 20;
  public static final int attrIndexO = 13;
  public static final int attrIndexO0 = 34;
  public static final int attrIndexO2 = 10;
  public static final int attrIndexO5 = 5;
  public static final int attrIndexO6 = 21;
  /**
   * O7 restarts the names ending in 7 at 0, so O7, P7 and Q7 hold 0, 1 and 2, far below the 33 to
   * 73 of the rest of that group.
   */
  public static final int attrIndexO7 = 0;
  public static final int attrIndexP = 14;
  public static final int attrIndexP0 = 35;
  public static final int attrIndexP3 = 0;
  public static final int attrIndexP5 = 6;
  public static final int attrIndexP6 = 22;
  public static final int attrIndexP7 = 1;
  public static final int attrIndexQ = 15;
  public static final int attrIndexQ0 = 36;
  public static final int attrIndexQ2 = 0;
  public static final int attrIndexQ3 = 1;
  public static final int attrIndexQ5 = 7;
  public static final int attrIndexQ6 = 23;
  public static final int attrIndexQ7 = 2;
  public static final int attrIndexR = 16;
  public static final int attrIndexR0 = 37;
  public static final int attrIndexR2 = 1;
  public static final int attrIndexR3 = 2;
  public static final int attrIndexR5 = 8;
  public static final int attrIndexR6 = 24;
  public static final int attrIndexS = 17;
  /**
   * S0 is 39 after the 37 of R0, so no name ending in 0 holds 38.
   */
  public static final int attrIndexS0 = 39;
  public static final int attrIndexS2 = 2;
  public static final int attrIndexS3 = 3;
  public static final int attrIndexS5 = 9;
  public static final int attrIndexS6 = 25;
  public static final int attrIndexT = 18;
  public static final int attrIndexT0 = 40;
  public static final int attrIndexT2 = 3;
  public static final int attrIndexT3 = 4;
  public static final int attrIndexT6 = 26;
  public static final int attrIndexU = 19;
  public static final int attrIndexU0 = 41;
  public static final int attrIndexU2 = 4;
  public static final int attrIndexU4 = 0;
  public static final int attrIndexU6 = 27;
  public static final int attrIndexV = 20;
  public static final int attrIndexV2 = 5;
  public static final int attrIndexV6 = 28;
  public static final int attrIndexW = 21;
  public static final int attrIndexW2 = 6;
  public static final int attrIndexW6 = 29;
  /**
   * X is 23 while W is 21.
   */
  public static final int attrIndexX = 23;
  public static final int attrIndexX2 = 7;
  public static final int attrIndexX6 = 30;
  /**
   * Y0, Y1 and Y4 are all 0 while Y2 is 8 and Y6 is 31, so the letter alone gives no hint of the
   * value.
   */
  public static final int attrIndexY0 = 0;
  public static final int attrIndexY1 = 0;
  public static final int attrIndexY2 = 8;
  public static final int attrIndexY4 = 0;
  public static final int attrIndexY6 = 31;
  public static final int attrIndexZ0 = 1;
  public static final int attrIndexZ1 = 1;
  public static final int attrIndexZ2 = 9;
  public static final int attrIndexZ6 = 32;
  public static final int attrIndexa2 = 2;
  public static final int attrIndexa5 = 0;
  public static final int attrIndexa7 = 33;
  public static final int attrIndexb0 = 3;
  public static final int attrIndexb1 = 0;
  public static final int attrIndexb2 = 3;
  public static final int attrIndexb3 = 0;
  public static final int attrIndexb7 = 34;
  public static final int attrIndexc1 = 1;
  public static final int attrIndexc2 = 4;
  public static final int attrIndexc3 = 1;
  public static final int attrIndexc5 = 0;
  public static final int attrIndexc7 = 35;
  public static final int attrIndexd0 = 0;
  public static final int attrIndexd1 = 2;
  public static final int attrIndexd2 = 5;
  public static final int attrIndexd3 = 2;
  public static final int attrIndexd6 = 0;
  public static final int attrIndexd7 = 36;
  public static final int attrIndexe2 = 6;
  public static final int attrIndexe3 = 3;
  public static final int attrIndexe6 = 1;
  public static final int attrIndexe7 = 37;
  public static final int attrIndexf3 = 4;
  public static final int attrIndexf6 = 2;
  public static final int attrIndexf7 = 38;
  public static final int attrIndexg0 = 0;
  public static final int attrIndexg2 = 0;
  public static final int attrIndexg3 = 5;
  public static final int attrIndexg5 = 0;
  public static final int attrIndexg6 = 3;
  public static final int attrIndexg7 = 39;
  public static final int attrIndexh0 = 1;
  public static final int attrIndexh2 = 1;
  public static final int attrIndexh3 = 6;
  public static final int attrIndexh4 = 1;
  public static final int attrIndexh5 = 1;
  public static final int attrIndexh6 = 4;
  public static final int attrIndexh7 = 40;
  public static final int attrIndexi0 = 2;
  public static final int attrIndexi2 = 2;
  public static final int attrIndexi3 = 7;
  public static final int attrIndexi4 = 2;
  public static final int attrIndexi5 = 2;
  public static final int attrIndexi6 = 5;
  public static final int attrIndexi7 = 41;
  public static final int attrIndexj0 = 3;
  public static final int attrIndexj2 = 3;
  /**
   * j3 jumps to 11 after the 7 of i3; 8, 9 and 10 come back later as t3, u3 and v3.
   */
  public static final int attrIndexj3 = 11;
  public static final int attrIndexj4 = 3;
  public static final int attrIndexj5 = 3;
  public static final int attrIndexj6 = 6;
  public static final int attrIndexj7 = 42;
  public static final int attrIndexk0 = 4;
  public static final int attrIndexk2 = 4;
  public static final int attrIndexk3 = 12;
  public static final int attrIndexk4 = 4;
  public static final int attrIndexk5 = 4;
  public static final int attrIndexk6 = 7;
  public static final int attrIndexk7 = 43;
  public static final int attrIndexl0 = 5;
  public static final int attrIndexl2 = 5;
  public static final int attrIndexl4 = 5;
  public static final int attrIndexl5 = 5;
  public static final int attrIndexl6 = 8;
  public static final int attrIndexl7 = 44;
  public static final int attrIndexm0 = 6;
  public static final int attrIndexm2 = 6;
  public static final int attrIndexm3 = 0;
  public static final int attrIndexm4 = 6;
  public static final int attrIndexm5 = 6;
  public static final int attrIndexm6 = 9;
  public static final int attrIndexm7 = 45;
  public static final int attrIndexn = 0;
  public static final int attrIndexn0 = 7;
  public static final int attrIndexn2 = 7;
  public static final int attrIndexn3 = 1;
  public static final int attrIndexn4 = 7;
  public static final int attrIndexn5 = 7;
  public static final int attrIndexn6 = 10;
  public static final int attrIndexn7 = 46;
  public static final int attrIndexo = 1;
  public static final int attrIndexo0 = 8;
  public static final int attrIndexo2 = 8;
  public static final int attrIndexo3 = 2;
  public static final int attrIndexo4 = 8;
  public static final int attrIndexo5 = 8;
  /**
   * o6 holds 12 and p6 14, so among names ending in 6 only E6 holds 11 and only G6 holds 13.
   */
  public static final int attrIndexo6 = 12;
  public static final int attrIndexo7 = 47;
  public static final int attrIndexp = 2;
  public static final int attrIndexp0 = 9;
  public static final int attrIndexp2 = 9;
  public static final int attrIndexp3 = 3;
  public static final int attrIndexp4 = 9;
  public static final int attrIndexp5 = 9;
  public static final int attrIndexp6 = 14;
  public static final int attrIndexp7 = 48;
  public static final int attrIndexq0 = 10;
  public static final int attrIndexq2 = 10;
  public static final int attrIndexq3 = 4;
  public static final int attrIndexq4 = 10;
  public static final int attrIndexq7 = 49;
  public static final int attrIndexr0 = 11;
  public static final int attrIndexr2 = 11;
  public static final int attrIndexr3 = 6;
  public static final int attrIndexr4 = 11;
  public static final int attrIndexr5 = 0;
  /**
   * r6 is 0, as are d6 and t6.
   */
  public static final int attrIndexr6 = 0;
  public static final int attrIndexr7 = 50;
  public static final int attrIndexs0 = 12;
  public static final int attrIndexs2 = 12;
  public static final int attrIndexs3 = 7;
  public static final int attrIndexs4 = 12;
  public static final int attrIndexs5 = 1;
  public static final int attrIndexs7 = 51;
  public static final int attrIndext0 = 13;
  public static final int attrIndext1 = 0;
  public static final int attrIndext2 = 13;
  public static final int attrIndext3 = 8;
  public static final int attrIndext4 = 13;
  public static final int attrIndext5 = 2;
  public static final int attrIndext6 = 0;
  public static final int attrIndext7 = 52;
  public static final int attrIndexu0 = 14;
  public static final int attrIndexu1 = 1;
  public static final int attrIndexu2 = 14;
  public static final int attrIndexu3 = 9;
  public static final int attrIndexu4 = 14;
  public static final int attrIndexu5 = 3;
  public static final int attrIndexu6 = 1;
  public static final int attrIndexu7 = 53;
  public static final int attrIndexv0 = 15;
  public static final int attrIndexv2 = 15;
  public static final int attrIndexv3 = 10;
  public static final int attrIndexv4 = 15;
  public static final int attrIndexv5 = 4;
  public static final int attrIndexv6 = 2;
  public static final int attrIndexv7 = 54;
  public static final int attrIndexw0 = 16;
  public static final int attrIndexw2 = 16;
  public static final int attrIndexw4 = 16;
  public static final int attrIndexw5 = 5;
  public static final int attrIndexw6 = 3;
  public static final int attrIndexw7 = 55;
  public static final int attrIndexx0 = 17;
  public static final int attrIndexx1 = 0;
  /**
   * x2 is 19 after the 16 of w2, so no name ending in 2 holds 17 or 18.
   */
  public static final int attrIndexx2 = 19;
  public static final int attrIndexx4 = 17;
  public static final int attrIndexx5 = 6;
  public static final int attrIndexx6 = 4;
  public static final int attrIndexx7 = 56;
  public static final int attrIndexy0 = 18;
  public static final int attrIndexy2 = 20;
  public static final int attrIndexy4 = 18;
  /**
   * y5 is 9 after the 6 of x5; S5 and p5 hold 9 as well.
   */
  public static final int attrIndexy5 = 9;
  public static final int attrIndexy6 = 5;
  public static final int attrIndexy7 = 57;
  public static final int attrIndexz0 = 19;
  public static final int attrIndexz2 = 21;
  public static final int attrIndexz3 = 0;
  public static final int attrIndexz4 = 19;
  public static final int attrIndexz5 = 10;
  public static final int attrIndexz6 = 6;
  public static final int attrIndexz7 = 58;

  // Styleable attribute sets.
  public static final int[] attrSetMain = {2130968651, 2130968658, 2130968659, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968954, 2130968973, 2130968974, 2130969006, 2130969127, 2130969135, 2130969141, 2130969142, 2130969146, 2130969165, 2130969188, 2130969318, 2130969453, 2130969503, 2130969510, 2130969511, 2130969630, 2130969634, 2130969767, 2130969781};

  /**
   * Its one value, 16842931, also opens attrSetChip, attrSetPlaceholder and attrSetG4; any index
   * but 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] attrSetSmall = {16842931};

  /**
   * Its one value, 16843071, also opens attrSetOverlay and appears in attrSetSearch, attrSetInput,
   * attrSetRadio and attrSetS7.
   */
  public static final int[] attrSetTiny = {16843071};

  /**
   * Of its six values, all but 2130968823 also appear in attrSetMain.
   */
  public static final int[] attrSetCompact = {2130968651, 2130968658, 2130968823, 2130969127, 2130969634, 2130969781};

  /**
   * Ascending like the rest, so Arrays.binarySearch(attrSetPair, 2130969171) returns 1.
   */
  public static final int[] attrSetPair = {2130969033, 2130969171};

  /**
   * One eight-digit value, 16842994, then seven ten-digit ones; 16842994 also appears in attrSetA6
   * and attrSetZ7.
   */
  public static final int[] attrSetWide = {16842994, 2130968726, 2130968729, 2130969306, 2130969307, 2130969449, 2130969574, 2130969582};

  /**
   * Holds the same six values as attrSetV5 but is a separate object, so
   * Arrays.equals(attrSetFrame, attrSetV5) is true while attrSetFrame == attrSetV5 is false;
   * arrays inherit identity equals and hashCode, so the two act as different HashMap keys.
   */
  public static final int[] attrSetFrame = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * Its second value, 16843161, also opens attrSetPadding and is the only value of attrSetW5.
   */
  public static final int[] attrSetBorder = {16842960, 16843161};

  /**
   * After 16843161 come three consecutive integers, 16843849 to 16843851.
   */
  public static final int[] attrSetPadding = {16843161, 16843849, 16843850, 16843851};

  /**
   * Three eight-digit values and six ten-digit ones; 2130969006 at position 3 also appears in
   * attrSetMain, attrSetDivider, attrSetCard and attrSetCaption.
   */
  public static final int[] attrSetLayout = {16842964, 16843919, 16844096, 2130969006, 2130969034, 2130969295, 2130969296, 2130969297, 2130969620};

  /**
   * Two adjacent pairs, 2130969611 with 2130969612 and 2130969616 with 2130969617, with the three
   * values between absent.
   */
  public static final int[] attrSetMargin = {2130969611, 2130969612, 2130969616, 2130969617};

  /**
   * Three consecutive integers, so each position is the value minus 2130969291; 2130969293 sits at
   * 2.
   */
  public static final int[] attrSetShadow = {2130969291, 2130969292, 2130969293};

  public static final int[] attrSetSpacing = {16843033, 2130969600, 2130969764, 2130969765};

  /**
   * 16843074, also present in attrSetY5, then the consecutive run 2130969758 to 2130969760.
   */
  public static final int[] attrSetColor = {16843074, 2130969758, 2130969759, 2130969760};

  /**
   * All seven values are eight-digit, with 16843117 to 16843120 consecutive. The first, 16842804,
   * also opens attrSetText, attrSetListItem, attrSetJ3, attrSetD5, attrSetE5, attrSetN7 and
   * attrSetS7.
   */
  public static final int[] attrSetFont = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * Twenty-two values with one eight-digit value first; 2130968990 is the only gap in the run
   * 2130968986 to 2130968994, and the last four values of attrSetC6 all appear here.
   */
  public static final int[] attrSetText = {16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968986, 2130968987, 2130968988, 2130968989, 2130968991, 2130968992, 2130968993, 2130968994, 2130969010, 2130969066, 2130969102, 2130969111, 2130969216, 2130969299, 2130969676, 2130969731};

  /**
   * The run 2130968578 to 2130968590 is unbroken, then 2130968591, which attrSetV3 holds, is
   * absent, so Arrays.binarySearch(attrSetScroll, 2130968591) returns -16, as the insertion point
   * is position 15 where 2130968592 sits.
   */
  public static final int[] attrSetScroll = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968642, 2130968699, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968731, 2130968732, 2130968766, 2130968777, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968843, 2130968868, 2130968870, 2130968892, 2130968923, 2130968970, 2130968971, 2130968972, 2130968976, 2130968981, 2130968999, 2130969000, 2130969003, 2130969004, 2130969005, 2130969141, 2130969159, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969480, 2130969481, 2130969482, 2130969502, 2130969504, 2130969518, 2130969520, 2130969521, 2130969522, 2130969547, 2130969548, 2130969549, 2130969550, 2130969592, 2130969593, 2130969641, 2130969699, 2130969701, 2130969702, 2130969703, 2130969705, 2130969706, 2130969707, 2130969708, 2130969719, 2130969720, 2130969784, 2130969785, 2130969787, 2130969788, 2130969833, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856};

  /**
   * Twenty-seven ten-digit values; the run 2130968662 to 2130968678 breaks only at 2130968667.
   */
  public static final int[] attrSetIcon = {2130968640, 2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130969143, 2130969144, 2130969215, 2130969378, 2130969383, 2130969459, 2130969461, 2130969831, 2130969832};

  /**
   * One eight-digit value, 16843065, then eight ten-digit ones.
   */
  public static final int[] attrSetBackground = {16843065, 2130969132, 2130969166, 2130969393, 2130969567, 2130969569, 2130969796, 2130969799, 2130969804};

  /**
   * Seventeen ten-digit values with 2130969006 at position 2 and 2130969052 to 2130969058 as seven
   * consecutive integers.
   */
  public static final int[] attrSetDivider = {2130968619, 2130968660, 2130969006, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969136, 2130969389, 2130969452, 2130969472, 2130969474, 2130969475, 2130969532};

  /**
   * 16843072 here also appears in attrSetOverlay, attrSetR7 and attrSetS7.
   */
  public static final int[] attrSetAnimation = {16843072, 2130968898, 2130969182, 2130969554, 2130969562};

  /**
   * Twenty-four values; all of attrSetCell except 2130969477 appear here, and the pair 2130969554,
   * 2130969562 that forms attrSetB3 sits near the end.
   */
  public static final int[] attrSetHeader = {16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968691, 2130968692, 2130968693, 2130968694, 2130969119, 2130969325, 2130969326, 2130969327, 2130969472, 2130969474, 2130969475, 2130969479, 2130969554, 2130969562, 2130969566};

  public static final int[] attrSetTitle = {2130968624};

  public static final int[] attrSetFooter = {2130969517, 2130969565};

  /**
   * Against attrSetQ5 it keeps 2130968914, 2130968915, 2130968917, 2130968918 and 2130968920 but
   * lacks 2130968916 and 2130968919.
   */
  public static final int[] attrSetOverlay = {16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748, 2130968914, 2130968915, 2130968917, 2130968918, 2130968920};

  /**
   * Eleven consecutive integers, so each position equals the value minus 2130968750; 2130968755
   * sits at 5.
   */
  public static final int[] attrSetSelector = {2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760};

  /**
   * 16843016 followed by three consecutive values, 2130968763 to 2130968765.
   */
  public static final int[] attrSetTrigger = {16843016, 2130968763, 2130968764, 2130968765};

  /**
   * Opens with seven eight-digit values; 2130968816 to 2130968822 are consecutive, and 2130968816
   * also appears in attrSetE5.
   */
  public static final int[] attrSetListItem = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968769, 2130968770, 2130968774, 2130968775, 2130968778, 2130968779, 2130968780, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794, 2130968795, 2130968797, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969022, 2130969133, 2130969147, 2130969151, 2130969534, 2130969554, 2130969562, 2130969571, 2130969721, 2130969736};

  /**
   * 2130969551 and 2130969584 here are also in attrSetA2.
   */
  public static final int[] attrSetDialog = {2130968768, 2130968789, 2130968790, 2130968791, 2130969551, 2130969583, 2130969584};

  /**
   * 2130969168, absent between 2130969167 and 2130969169, appears in attrSetFrameSize instead.
   */
  public static final int[] attrSetToolbar = {2130969167, 2130969169, 2130969170};

  public static final int[] attrSetTabs = {2130968812, 2130968815};

  /**
   * The middle value, 2130969356, is the only value of attrSetT4.
   */
  public static final int[] attrSetMenu = {2130968813, 2130969356, 2130969552};

  /**
   * Twenty-four values; 2130969767 also appears in attrSetR7 and at position 27 of attrSetMain.
   */
  public static final int[] attrSetPreference = {2130968827, 2130968828, 2130968829, 2130968921, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969051, 2130969113, 2130969382, 2130969541, 2130969543, 2130969621, 2130969767, 2130969769, 2130969770, 2130969777, 2130969780, 2130969783};

  public static final int[] attrSetSwitch = {2130969229, 2130969230};

  /**
   * Three eight-digit values then two ten-digit ones; 16843173 also opens attrSetPanel and is
   * third in attrSetD4.
   */
  public static final int[] attrSetSlider = {16843173, 16843551, 16844359, 2130968625, 2130969211};

  /**
   * attrSetL3 begins with the same 16843015 and 2130968723, and both hold 2130968733.
   */
  public static final int[] attrSetProgress = {16843015, 2130968723, 2130968733, 2130968734};

  /**
   * Holds 2130969249 and 2130969272, which attrSetRadio lacks, and lacks 16843189, 16843190,
   * 2130968899 and 2130968969, which attrSetRadio holds; at this length Arrays.binarySearch beats
   * a linear scan.
   */
  public static final int[] attrSetSearch = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968680, 2130968681, 2130968682, 2130968762, 2130968903, 2130968904, 2130968985, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969123, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969294, 2130969443, 2130969444, 2130969488, 2130969495, 2130969500, 2130969512, 2130969513, 2130969514, 2130969807, 2130969809, 2130969811, 2130969838};

  /**
   * Near the front sits the run 16842965 to 16842969, which attrSetSearch lacks, and it ends with
   * 2130969289, 2130969290 and 2130969294.
   */
  public static final int[] attrSetInput = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968680, 2130968681, 2130968682, 2130968762, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968900, 2130968903, 2130968904, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969123, 2130969223, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969290, 2130969294};

  public static final int[] attrSetCheck = {2130968906, 2130969499};

  /**
   * Its eight-digit values match those of attrSetSearch plus 16843189 and 16843190; it ends at
   * 2130969811, while attrSetSearch goes on to 2130969838.
   */
  public static final int[] attrSetRadio = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968680, 2130968681, 2130968682, 2130968762, 2130968899, 2130968903, 2130968904, 2130968969, 2130968985, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969123, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969294, 2130969443, 2130969444, 2130969488, 2130969495, 2130969500, 2130969514, 2130969809, 2130969811};

  public static final int[] attrSetGrid = {2130969210, 2130969619};

  /**
   * Starts with 16842931, the only value of attrSetSmall, and has 2130969226 to 2130969228
   * consecutive.
   */
  public static final int[] attrSetChip = {16842931, 2130969226, 2130969227, 2130969228, 2130969277, 2130969287, 2130969288};

  /**
   * Runs 2130968948 to 2130968953 and 2130968955 to 2130968957 break only at 2130968954, which
   * attrSetMain holds at position 9.
   */
  public static final int[] attrSetBadge = {2130968639, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968955, 2130968956, 2130968957, 2130969391};

  public static final int[] attrSetAvatar = {2130968637, 2130968638, 2130968679, 2130968835, 2130968990, 2130969118, 2130969591, 2130969742};

  /**
   * Its one value, 2130969006, also appears in attrSetMain, attrSetLayout, attrSetBanner,
   * attrSetE4, attrSetG4 and more.
   */
  public static final int[] attrSetCard = {2130969006};

  public static final int[] attrSetBanner = {2130968826, 2130969006, 2130969044, 2130969045, 2130969133, 2130969571, 2130969575};

  /**
   * Two adjacent values; the first alone forms attrSetHint.
   */
  public static final int[] attrSetRipple = {2130968683, 2130968684};

  /**
   * Seventeen values; the one eight-digit value, 16842766, also opens attrSetA2, attrSetU3 and
   * attrSetG5.
   */
  public static final int[] attrSetCaption = {16842766, 2130968660, 2130968661, 2130968698, 2130969006, 2130969022, 2130969059, 2130969060, 2130969133, 2130969145, 2130969381, 2130969509, 2130969534, 2130969554, 2130969562, 2130969571, 2130969826};

  public static final int[] attrSetHint = {2130968683};

  public static final int[] attrSetTooltip = {2130969199, 2130969300};

  /**
   * Seven consecutive integers, so 2130969106 sits at position 3.
   */
  public static final int[] attrSetSheet = {2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109};

  /**
   * Five eight-digit values then five ten-digit ones, with 2130969110 to 2130969112 consecutive.
   */
  public static final int[] attrSetDrawer = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969101, 2130969110, 2130969111, 2130969112, 2130969816};

  public static final int[] attrSetNav = {16843017, 16843264, 2130969115};

  /**
   * Removing the middle value, 16842960, leaves exactly attrSetFlow.
   */
  public static final int[] attrSetStack = {16842755, 16842960, 16842961};

  /**
   * Because 16842960 is missing, 16842961 sits at position 1 here but at 2 in attrSetStack.
   */
  public static final int[] attrSetFlow = {16842755, 16842961};

  /**
   * Twelve eight-digit values ending in the consecutive run 16844048 to 16844051.
   */
  public static final int[] attrSetBox = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  public static final int[] attrSetPanel = {16843173, 16844052};

  /**
   * Fourteen ten-digit values; 2130969160 to 2130969163 and 2130969536 to 2130969538 are
   * consecutive.
   */
  public static final int[] attrSetTable = {2130968627, 2130968695, 2130968717, 2130968922, 2130968943, 2130969160, 2130969161, 2130969162, 2130969163, 2130969470, 2130969536, 2130969537, 2130969538, 2130969840};

  /**
   * 2130969472, 2130969477 and 2130969479 also appear in attrSetF4.
   */
  public static final int[] attrSetCell = {2130969325, 2130969326, 2130969327, 2130969472, 2130969474, 2130969475, 2130969477, 2130969479};

  /**
   * The ten consecutive 16843551 to 16843560, then 16843770 and 16843840, then seven ten-digit
   * values.
   */
  public static final int[] attrSetRow = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968947, 2130969116, 2130969443, 2130969445, 2130969807, 2130969809, 2130969811};

  /**
   * Matches attrSetItem except that it holds 2130969846 where attrSetItem holds 2130969841, so
   * 2130969842 sits at position 16 here and at 17 there.
   */
  public static final int[] attrSetColumn = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968947, 2130969116, 2130969443, 2130969445, 2130969809, 2130969811, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846};

  public static final int[] attrSetGroup = {2130968947, 2130968985, 2130969116, 2130969208, 2130969445, 2130969488, 2130969490, 2130969491, 2130969492, 2130969493, 2130969585, 2130969809};

  public static final int[] attrSetItem = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968947, 2130969116, 2130969443, 2130969445, 2130969809, 2130969811, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845};

  /**
   * Thirteen ten-digit values; 2130969813 to 2130969815 and 2130969835 to 2130969837 are
   * consecutive.
   */
  public static final int[] attrSetView = {2130969116, 2130969445, 2130969446, 2130969447, 2130969462, 2130969464, 2130969465, 2130969813, 2130969814, 2130969815, 2130969835, 2130969836, 2130969837};

  /**
   * In the run 2130969231 to 2130969286 it skips 2130969277, as attrSetSearch does, and also
   * 2130969265; it ends with 2130969379, 2130969385, 2130969392 and 2130969396.
   */
  public static final int[] attrSetWidget = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968680, 2130968681, 2130968682, 2130968762, 2130968903, 2130968904, 2130969123, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969294, 2130969379, 2130969385, 2130969392, 2130969396};

  public static final int[] attrSetLabel = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968974, 2130968979, 2130969387, 2130969570};

  /**
   * Four eight-digit values, starting with the 16842931 of attrSetSmall.
   */
  public static final int[] attrSetPlaceholder = {16842931, 16842996, 16842997, 16843137};

  public static final int[] attrSetFrameSize = {2130969164, 2130969168};

  public static final int[] attrSetBorderWidth = {16843436, 16843437};

  /**
   * 2130968653 to 2130968656 are consecutive, then 2130968660, which many arrays here share.
   */
  public static final int[] attrSetInsets = {2130968653, 2130968654, 2130968655, 2130968656, 2130968660};

  /**
   * Six consecutive integers, 2130969328 to 2130969333.
   */
  public static final int[] attrSetRange = {2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333};

  public static final int[] attrSetCorners = {16843296, 16843916, 2130968998, 2130969578, 2130969579, 2130969580, 2130969581};

  /**
   * Twenty-two values; its 16843191 to 16843194 also open attrSetP2.
   */
  public static final int[] attrSetF2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968931, 2130969006, 2130969146, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969534, 2130969554, 2130969562, 2130969622, 2130969623, 2130969782};

  public static final int[] attrSetA2 = {16842766, 2130968767, 2130969551, 2130969584};

  /**
   * 2130968958 to 2130968961 and 2130969857 to 2130969859 are consecutive.
   */
  public static final int[] attrSetF2b = {16843277, 2130968660, 2130968958, 2130968959, 2130968960, 2130968961, 2130969458, 2130969519, 2130969857, 2130969858, 2130969859};

  public static final int[] attrSetP2 = {16843191, 16843192, 16843193, 16843194, 2130969180, 2130969192, 2130969193, 2130969200, 2130969201, 2130969206};

  public static final int[] attrSetA3 = {16843237, 2130968745, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774, 2130969534, 2130969554, 2130969562, 2130969613, 2130969622, 2130969623};

  public static final int[] attrSetL3 = {16843015, 2130968723, 2130968725, 2130968727, 2130968728, 2130968733, 2130968761, 2130968776, 2130969023, 2130969030, 2130969828};

  public static final int[] attrSetW3 = {2130969614, 2130969615};

  public static final int[] attrSetX3 = {2130968975, 2130968977, 2130968978, 2130968980, 2130969217};

  /**
   * Its second value, 2130969828, is the only value of attrSetZ5.
   */
  public static final int[] attrSetY3 = {2130968733, 2130969828};

  /**
   * This pair also appears inside attrSetHeader, attrSetListItem, attrSetCaption and many other
   * arrays.
   */
  public static final int[] attrSetB3 = {2130969554, 2130969562};

  public static final int[] attrSetE3 = {2130969745, 2130969746, 2130969747, 2130969748, 2130969800, 2130969801, 2130969802};

  /**
   * Differs from attrSetJ3 only in its first value, 16843958 against 16842804.
   */
  public static final int[] attrSetF3 = {16843958, 16844159, 2130969299};

  public static final int[] attrSetJ3 = {16842804, 16844159, 2130969299};

  public static final int[] attrSetN3 = {2130968660, 2130968814, 2130969209};

  public static final int[] attrSetO3 = {2130969319, 2130969321, 2130969452, 2130969631, 2130969768};

  /**
   * Begins 16842766, 16842960 and ends with the consecutive 16843230 to 16843232.
   */
  public static final int[] attrSetU3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  /**
   * Twenty-three values; unlike attrSetU3 it skips 16843232 in the run from 16843230 to 16843237.
   */
  public static final int[] attrSetV3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968907, 2130969152, 2130969153, 2130969460, 2130969568, 2130969790};

  public static final int[] attrSetW3b = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969508, 2130969624};

  /**
   * Six consecutive integers, 2130969397 to 2130969402.
   */
  public static final int[] attrSetX3b = {2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402};

  public static final int[] attrSetY3b = {2130968629, 2130968632, 2130968985, 2130969442, 2130969444, 2130969488, 2130969512, 2130969513, 2130969514, 2130969809};

  public static final int[] attrSetZ3 = {2130969463, 2130969466};

  public static final int[] attrSetA4 = {2130968635, 2130968944, 2130969223, 2130969403, 2130969443, 2130969572};

  /**
   * 2130969224 here also appears in attrSetU7.
   */
  public static final int[] attrSetB4 = {2130968962, 2130969224};

  /**
   * Three consecutive integers, 2130969673 to 2130969675.
   */
  public static final int[] attrSetC4 = {2130969673, 2130969674, 2130969675};

  public static final int[] attrSetD4 = {16843093, 16843097, 16843173, 2130969324, 2130969554};

  public static final int[] attrSetE4 = {2130968614, 2130968660, 2130969006, 2130969178, 2130969179, 2130969184, 2130969185, 2130969189, 2130969190, 2130969191, 2130969203, 2130969204, 2130969205, 2130969206, 2130969214, 2130969388};

  public static final int[] attrSetF4 = {2130969126, 2130969187, 2130969390, 2130969472, 2130969477, 2130969479, 2130969554, 2130969562};

  /**
   * Thirty-six values; 2130969191 to 2130969198 are consecutive and 2130969625 to 2130969628 close
   * the run before 2130969791.
   */
  public static final int[] attrSetG4 = {16842931, 16842964, 16842973, 16843039, 2130968701, 2130968977, 2130968978, 2130968996, 2130969006, 2130969126, 2130969179, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969202, 2130969204, 2130969206, 2130969207, 2130969388, 2130969554, 2130969562, 2130969625, 2130969626, 2130969627, 2130969628, 2130969791};

  public static final int[] attrSetO4 = {2130968811, 2130969672};

  public static final int[] attrSetP4 = {2130968641, 2130968982, 2130968983, 2130968984, 2130969298, 2130969375, 2130969384, 2130969448, 2130969456, 2130969468, 2130969535, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969792, 2130969793, 2130969794};

  public static final int[] attrSetQ4 = {16843126, 16843465, 2130969469};

  public static final int[] attrSetR4 = {2130969610};

  public static final int[] attrSetS4 = {16842972, 16843551, 2130969265, 2130969443, 2130969838};

  public static final int[] attrSetT4 = {2130969356};

  public static final int[] attrSetV4 = {2130969394, 2130969830};

  public static final int[] attrSetW4 = {2130969471, 2130969478};

  public static final int[] attrSetX4 = {16842948, 16842987, 16842993, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969225, 2130969533, 2130969590, 2130969601};

  public static final int[] attrSetZ4 = {2130969172};

  public static final int[] attrSetB5 = {2130968690};

  public static final int[] attrSetD5 = {16842804, 16843087, 16843088, 2130968660, 2130968963, 2130968965, 2130969006, 2130969114, 2130969134, 2130969452, 2130969622, 2130969623, 2130969766};

  /**
   * Twenty-nine values, seven eight-digit and then twenty-two ten-digit.
   */
  public static final int[] attrSetE5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631, 2130968643, 2130968650, 2130968660, 2130968816, 2130968897, 2130968964, 2130969122, 2130969126, 2130969134, 2130969154, 2130969222, 2130969515, 2130969516, 2130969544, 2130969545, 2130969546, 2130969629, 2130969638, 2130969827, 2130969839};

  /**
   * The one gap in 2130968926 to 2130968936 is 2130968931, which attrSetF2 holds.
   */
  public static final int[] attrSetF5 = {2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936};

  public static final int[] attrSetQ5 = {2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130969554, 2130969562, 2130969622, 2130969623};

  /**
   * Its first four values match the first four of attrSetHeader.
   */
  public static final int[] attrSetA5 = {16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968925, 2130969554, 2130969562};

  public static final int[] attrSetG5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969124, 2130969125, 2130969212, 2130969213, 2130969395, 2130969743, 2130969744, 2130969749, 2130969750, 2130969751, 2130969755, 2130969756, 2130969757, 2130969761, 2130969762, 2130969763, 2130969796, 2130969797, 2130969798, 2130969803};

  /**
   * Three consecutive integers, 2130969587 to 2130969589.
   */
  public static final int[] attrSetH5 = {2130969587, 2130969588, 2130969589};

  public static final int[] attrSetI5 = {16843039, 2130968612, 2130968633, 2130968657, 2130968660, 2130968661, 2130969006, 2130969376, 2130969554, 2130969562};

  public static final int[] attrSetT5 = {16842930, 16843126, 16843131, 16843362, 2130969503};

  public static final int[] attrSetU5 = {16842960, 2130968905};

  /**
   * Same six values as attrSetFrame, in a separate array object.
   */
  public static final int[] attrSetV5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] attrSetW5 = {16843161};

  public static final int[] attrSetX5 = {2130968966};

  public static final int[] attrSetY5 = {16843044, 16843045, 16843074, 2130969573, 2130969594, 2130969639, 2130969640, 2130969642, 2130969752, 2130969753, 2130969754, 2130969795, 2130969805, 2130969806};

  public static final int[] attrSetZ5 = {2130969828};

  public static final int[] attrSetA6 = {16842754, 16842994, 16843087};

  /**
   * Twenty-seven values; 2130969643 to 2130969664 are consecutive, and 2130969665 and 2130969668
   * are the later gaps.
   */
  public static final int[] attrSetB6 = {2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969666, 2130969667, 2130969669, 2130969670, 2130969671};

  public static final int[] attrSetC6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969102, 2130969111, 2130969676, 2130969731};

  public static final int[] attrSetQ6 = {2130969726};

  public static final int[] attrSetS6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968945, 2130968946, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969035, 2130969128, 2130969129, 2130969130, 2130969131, 2130969137, 2130969138, 2130969139, 2130969140, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969496, 2130969497, 2130969498, 2130969505, 2130969506, 2130969507, 2130969554, 2130969562, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969635, 2130969636, 2130969637};

  public static final int[] attrSetN7 = {16842804, 2130969020, 2130969021};

  /**
   * Thirty values; 2130968908 to 2130968913 match positions 3 to 8 of attrSetMain.
   */
  public static final int[] attrSetR7 = {16842927, 16843072, 2130968724, 2130968824, 2130968825, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130969318, 2130969320, 2130969377, 2130969388, 2130969450, 2130969451, 2130969503, 2130969630, 2130969632, 2130969633, 2130969767, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969778, 2130969779};

  /**
   * All eight-digit except the last, 2130968660.
   */
  public static final int[] attrSetS7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};

  public static final int[] attrSetT7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969807};

  public static final int[] attrSetU7 = {16842960, 2130968649, 2130968901, 2130968902, 2130969001, 2130969224, 2130969440, 2130969488, 2130969602, 2130969808, 2130969810};

  public static final int[] attrSetV7 = {2130968905, 2130969528, 2130969529, 2130969530, 2130969531};

  public static final int[] attrSetW7 = {16842752, 16842970, 2130969473, 2130969476, 2130969741};

  public static final int[] attrSetX7 = {16842964, 2130968660, 2130968661};

  public static final int[] attrSetY7 = {16842948};

  /**
   * 16842994 here also appears in attrSetWide and attrSetA6.
   */
  public static final int[] attrSetZ7 = {16842960, 16842994, 16842995};
}
