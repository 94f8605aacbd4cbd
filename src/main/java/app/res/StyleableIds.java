/*
 * Holds thirty-four int arrays, ids0 to ids33, plus int index fields that each name one slot of
 * one array, so ids29[ids29_12] reads slot 12 of ids29. Each index field's value equals the number
 * after its underscore. Every index field lies inside its own array's bounds, the highest being
 * ids12_117 in the 127-slot ids12. No field is final, so each read goes through the field at run
 * time instead of being inlined as a constant, and the arrays' contents can be written by any
 * caller.
 */
package app.res;

/**
 * The class is abstract and every member is static, so it cannot be instantiated directly and
 * serves only as a holder of fields.
 */
public abstract class StyleableIds {
    // Index fields are named after the array they index into and their position in it.
    public static int ids4_4 = 4;
    /**
     * This is the last slot of the nine-slot ids17, which holds 2130968840. ids17 has a field for
     * every slot from 0 to 8, though those fields are scattered through the list.
     */
    public static int ids17_8 = 8;
    /**
     * ids29 has sixteen slots but index fields only for 0 to 5 and 10 to 15, so slots 6 to 9 have
     * no named index.
     */
    public static int ids29_0 = 0;
    /**
     * Fields of different arrays are interleaved rather than grouped, so look a field up by name,
     * not by its place in this list. ids4_5 reads 2130968911, the last of ids4's six slots; the
     * same value is ids0[28], so one value can sit at different indices in different arrays.
     */
    public static int ids4_5 = 5;
    public static int ids29_1 = 1;
    public static int ids29_2 = 2;
    public static int ids19_0 = 0;
    public static int ids29_3 = 3;
    public static int ids19_1 = 1;
    public static int ids29_4 = 4;
    public static int ids29_5 = 5;
    /**
     * ids8 has fields for slots 1 to 3 only; slot 0, which holds 16843033, has none.
     */
    public static int ids8_1 = 1;
    public static int ids20_0 = 0;
    public static int ids29_10 = 10;
    public static int ids8_2 = 2;
    public static int ids20_1 = 1;
    public static int ids29_11 = 11;
    public static int ids8_3 = 3;
    public static int ids20_2 = 2;
    public static int ids29_12 = 12;
    public static int ids20_3 = 3;
    public static int ids29_13 = 13;
    public static int ids20_4 = 4;
    public static int ids29_14 = 14;
    /**
     * Each of ids10's seven slots, 0 to 6, has a field. Its slot 0 value, 16842804, is also
     * ids11[0], but there is no ids11_0 field.
     */
    public static int ids10_0 = 0;
    public static int ids20_5 = 5;
    public static int ids29_15 = 15;
    public static int ids10_1 = 1;
    public static int ids10_2 = 2;
    public static int ids21_0 = 0;
    public static int ids30_0 = 0;
    public static int ids10_3 = 3;
    public static int ids21_1 = 1;
    public static int ids30_2 = 2;
    public static int ids10_4 = 4;
    public static int ids21_2 = 2;
    public static int ids30_3 = 3;
    public static int ids10_5 = 5;
    public static int ids21_3 = 3;
    public static int ids30_4 = 4;
    public static int ids10_6 = 6;
    public static int ids21_4 = 4;
    public static int ids30_5 = 5;
    public static int ids21_5 = 5;
    public static int ids30_6 = 6;
    /**
     * ids11 has fields for slots 1 to 15, 18 and 19. Its slots 16 and 17 hold 2130968725 and
     * 2130968734, which ids29 holds at slots 12 and 13. An index field only fits its own array:
     * ids29_12 applied to ids11 gives ids11[12] = 2130968706, not 2130968725.
     */
    public static int ids11_1 = 1;
    public static int ids21_6 = 6;
    public static int ids30_7 = 7;
    public static int ids11_2 = 2;
    public static int ids21_7 = 7;
    public static int ids30_8 = 8;
    public static int ids11_3 = 3;
    public static int ids21_8 = 8;
    public static int ids30_9 = 9;
    public static int ids11_4 = 4;
    public static int ids21_9 = 9;
    public static int ids30_10 = 10;
    public static int ids11_5 = 5;
    public static int ids21_10 = 10;
    public static int ids30_11 = 11;
    public static int ids11_6 = 6;
    public static int ids21_11 = 11;
    public static int ids30_12 = 12;
    public static int ids11_7 = 7;
    public static int ids21_12 = 12;
    public static int ids30_13 = 13;
    public static int ids11_8 = 8;
    public static int ids21_13 = 13;
    public static int ids30_14 = 14;
    /**
     * ids0 has twenty-nine slots and fields for sixteen of them: 0 to 3, 7, 9, 10, 13, 15, 17, 20,
     * 22 and 25 to 28. ids0_0 and ids4_0 both read 2130968632.
     */
    public static int ids0_0 = 0;
    public static int ids11_9 = 9;
    public static int ids21_14 = 14;
    public static int ids30_15 = 15;
    public static int ids0_1 = 1;
    public static int ids11_10 = 10;
    public static int ids21_15 = 15;
    public static int ids30_16 = 16;
    public static int ids0_2 = 2;
    public static int ids11_11 = 11;
    public static int ids21_16 = 16;
    public static int ids30_17 = 17;
    public static int ids0_3 = 3;
    public static int ids11_12 = 12;
    public static int ids21_17 = 17;
    public static int ids30_18 = 18;
    public static int ids0_7 = 7;
    public static int ids11_13 = 13;
    public static int ids21_18 = 18;
    public static int ids30_19 = 19;
    public static int ids0_9 = 9;
    public static int ids11_14 = 14;
    public static int ids21_19 = 19;
    public static int ids30_20 = 20;
    public static int ids0_10 = 10;
    public static int ids11_15 = 15;
    public static int ids21_20 = 20;
    public static int ids30_21 = 21;
    public static int ids0_13 = 13;
    public static int ids11_18 = 18;
    public static int ids21_21 = 21;
    public static int ids30_22 = 22;
    public static int ids0_15 = 15;
    public static int ids11_19 = 19;
    public static int ids21_22 = 22;
    public static int ids30_23 = 23;
    public static int ids0_17 = 17;
    public static int ids30_24 = 24;
    public static int ids0_20 = 20;
    /**
     * This is the only index field for ids12, the longest array at 127 slots; it reads ids12[117]
     * = 2130968928.
     */
    public static int ids12_117 = 117;
    /**
     * ids22 has nine slots, and only 1, 5, 7 and 8 have fields; ids22_8 reads the last value,
     * 2130968864.
     */
    public static int ids22_1 = 1;
    public static int ids30_25 = 25;
    public static int ids0_22 = 22;
    public static int ids22_5 = 5;
    public static int ids30_26 = 26;
    public static int ids0_25 = 25;
    /**
     * ids13 has a single slot, so 0 is its only valid index.
     */
    public static int ids13_0 = 0;
    public static int ids22_7 = 7;
    public static int ids30_27 = 27;
    public static int ids0_26 = 26;
    public static int ids22_8 = 8;
    public static int ids30_28 = 28;
    public static int ids0_27 = 27;
    public static int ids30_29 = 29;
    public static int ids0_28 = 28;
    /**
     * ids23 has three slots, but only 0 and 2 have fields.
     */
    public static int ids23_0 = 0;
    public static int ids23_2 = 2;
    /**
     * ids1 and ids2 each hold one value, so 0 is their only index. ids1's value, 16842931, is also
     * ids18[0].
     */
    public static int ids1_0 = 0;
    public static int ids17_0 = 0;
    /**
     * ids19, ids20, ids25, ids32 and ids33 have a field for every slot.
     */
    public static int ids32_0 = 0;
    public static int ids17_1 = 1;
    public static int ids32_1 = 1;
    public static int ids2_0 = 0;
    public static int ids17_2 = 2;
    public static int ids25_0 = 0;
    public static int ids32_2 = 2;
    public static int ids17_3 = 3;
    public static int ids25_1 = 1;
    public static int ids17_4 = 4;
    public static int ids33_0 = 0;
    /**
     * ids4 has fields for slots 0 and 2 to 5. Slot 1, which holds 2130968633, has none, even
     * though the same value is ids0[1] and ids0_1 exists.
     */
    public static int ids4_0 = 0;
    public static int ids17_5 = 5;
    public static int ids33_1 = 1;
    public static int ids4_2 = 2;
    public static int ids17_6 = 6;
    public static int ids33_2 = 2;
    public static int ids4_3 = 3;
    public static int ids17_7 = 7;

    /**
     * Every non-empty array here is in strictly ascending order with no repeats, so
     * java.util.Arrays.binarySearch returns the slot of any value the array holds; for example,
     * 2130968840 in ids17 gives 8, which matches ids17_8.
     */
    public static int[] ids0 = new int[]{2130968632, 2130968633, 2130968634, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968688, 2130968694, 2130968695, 2130968714, 2130968740, 2130968741, 2130968744, 2130968745, 2130968746, 2130968754, 2130968757, 2130968779, 2130968787, 2130968805, 2130968809, 2130968810, 2130968866, 2130968869, 2130968902, 2130968911};
    public static int[] ids1 = new int[]{16842931};
    public static int[] ids2 = new int[]{16843071};
    /**
     * ids3 and ids7 are empty, so no index is valid for them and no index field refers to them.
     */
    public static int[] ids3 = new int[0];
    public static int[] ids4 = new int[]{2130968632, 2130968633, 2130968663, 2130968740, 2130968869, 2130968911};
    public static int[] ids5 = new int[]{2130968716, 2130968755};
    /**
     * ids5, ids6, ids9, ids14 to ids16, ids18, ids24, ids26 to ids28 and ids31 have no index
     * fields in this class.
     */
    public static int[] ids6 = new int[]{16842994, 2130968649, 2130968650, 2130968768, 2130968769, 2130968784, 2130968842, 2130968855};
    public static int[] ids7 = new int[0];
    public static int[] ids8 = new int[]{16843033, 2130968861, 2130968900, 2130968901};
    public static int[] ids9 = new int[]{16843074, 2130968896, 2130968897, 2130968898};
    public static int[] ids10 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] ids11 = new int[]{16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130968715, 2130968723, 2130968725, 2130968734, 2130968760, 2130968763, 2130968879, 2130968890};
    /**
     * All seventeen AttrIds values occur here, at slots 4, 5, 7, 29, 32, 33, 39, 50, 52 to 55, 59,
     * 66, 77, 112 and 113.
     */
    public static int[] ids12 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968611, 2130968614, 2130968615, 2130968616, 2130968617, 2130968625, 2130968640, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968652, 2130968653, 2130968659, 2130968660, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677, 2130968686, 2130968691, 2130968692, 2130968693, 2130968696, 2130968698, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968744, 2130968752, 2130968764, 2130968765, 2130968766, 2130968767, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968796, 2130968797, 2130968798, 2130968804, 2130968806, 2130968814, 2130968815, 2130968816, 2130968817, 2130968834, 2130968835, 2130968836, 2130968837, 2130968858, 2130968859, 2130968877, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968912, 2130968913, 2130968914, 2130968915, 2130968925, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937};
    public static int[] ids13 = new int[]{2130968618};
    public static int[] ids14 = new int[]{16843016, 2130968656, 2130968657, 2130968658};
    public static int[] ids15 = new int[]{16843015, 2130968647, 2130968654, 2130968655};
    public static int[] ids16 = new int[]{2130968622, 2130968623, 2130968637, 2130968666, 2130968703, 2130968738, 2130968857, 2130968892};
    public static int[] ids17 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968695, 2130968697, 2130968782, 2130968840};
    public static int[] ids18 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] ids19 = new int[]{16843436, 16843437};
    public static int[] ids20 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * ids21_0 to ids21_22 cover all twenty-three slots. ids20's first five values recur here at
     * other slots: ids20_2 reads 16843156, which ids21 holds at slot 4, reached through ids21_4.
     */
    public static int[] ids21 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968610, 2130968620, 2130968679, 2130968747, 2130968748, 2130968790, 2130968839, 2130968916};
    public static int[] ids22 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968807, 2130968864};
    public static int[] ids23 = new int[]{16843126, 16843465, 2130968791};
    public static int[] ids24 = new int[]{2130968863};
    public static int[] ids25 = new int[]{2130968792, 2130968795};
    public static int[] ids26 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968662, 2130968678, 2130968689, 2130968739, 2130968749, 2130968761, 2130968811, 2130968812, 2130968832, 2130968833, 2130968865, 2130968872, 2130968926};
    public static int[] ids27 = new int[]{16842930, 16843126, 16843131, 16843362, 2130968805};
    public static int[] ids28 = new int[]{16843044, 16843045, 16843074, 2130968841, 2130968860, 2130968875, 2130968876, 2130968878, 2130968893, 2130968894, 2130968895, 2130968918, 2130968919, 2130968920};
    public static int[] ids29 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968725, 2130968734, 2130968879, 2130968890};
    /**
     * ids30 has thirty slots, and every slot except 1 has a field.
     */
    public static int[] ids30 = new int[]{16842927, 16843072, 2130968648, 2130968664, 2130968665, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968779, 2130968780, 2130968781, 2130968783, 2130968785, 2130968786, 2130968805, 2130968866, 2130968867, 2130968868, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static int[] ids31 = new int[]{16842752, 16842970, 2130968793, 2130968794, 2130968891};
    public static int[] ids32 = new int[]{16842964, 2130968635, 2130968636};
    public static int[] ids33 = new int[]{16842960, 16842994, 16842995};
}
