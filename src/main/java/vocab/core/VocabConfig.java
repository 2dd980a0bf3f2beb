/*
 * Holds app-wide string keys and the category catalogue as public static fields. categoryNames and
 * categoryIcons are parallel arrays of 36 entries: index i of one describes the same category as
 * index i of the other.
 */
package vocab.core;

import in.elrerel.kidsvocab.R;

public class VocabConfig {
    // keys
    public static String classifiedVocabKey="classified_vocab";
    /**
     * Used by VocabGridAdapter as the Intent extra key for the translated category name; the
     * receiving screen must read the same key.
     */
    public static String translatedVocabKey="translated_vocab_name";


    // sharedPref keys
    public static String firstTimeKey = "isFirstTime";
    /**
     * This string is the key already stored in users' preference files, so changing its spelling
     * would make saved flags read back as false.
     */
    public static String dialoguePrefKey="Dailogue_pref";

        /**
         * The entries are matched by position, so a category is added or moved at the same index
         * in both arrays. A grid sized by the icon array reads a name for every icon it shows.
         */
        public static String[] categoryNames = {
            "Ailments",
            "Animal name",
            "Bird name",
            "Body parts",
            "Building and their parts",
            "Cereal name",
            "Clothes and Wearing Apparal",
            "Color name",
            "Days",
            "Directions",
            "Eatable names",
            "Flower name",
            "Fruit name",
            "Household articles",
            "Insect name",
            "Minerals",
            "Months",
            "Musical Instruments",
            "Ornaments and Jewels",
            "Planets",
            "Profession",
            "Relations",
            "Reptile name",
            "Season",
            "Spices names",
            "Sports",
            "Stationery",
            "Subjects",
            "Time",
            "Tools",
            "Trees and their parts",
            "Vegetable name",
            "War fare",
            "Water living creatures",
            "Worm name",
            "Zodiac Signs"
    };

    /**
     * With the premium gate at position 10, entries 0–9 (Ailments through Directions) are the free
     * ones when this order is used for the grid.
     */
    public static int[] categoryIcons = {
            R.drawable.ailments,
            R.drawable.animals,
            R.drawable.birds,
            R.drawable.body_parts,
            R.drawable.building,
            R.drawable.cereals,
            R.drawable.cloths,
            R.drawable.colors,
            R.drawable.days,
            R.drawable.directions,
            R.drawable.eatables,
            R.drawable.flowers,
            R.drawable.fruits,
            R.drawable.household_articles,
            R.drawable.insects,
            R.drawable.minerals,
            R.drawable.months,
            R.drawable.musical_instruments,
            R.drawable.ornaments,
            R.drawable.planets,
            R.drawable.profession,
            R.drawable.relations,
            R.drawable.reptiles,
            R.drawable.seasons,
            R.drawable.spices,
            R.drawable.sports,
            R.drawable.stationery,
            R.drawable.subjects,
            R.drawable.time,
            R.drawable.tools,
            R.drawable.trees_and_their_parts,
            R.drawable.vegetables,
            R.drawable.warfare,
            R.drawable.aquatic_animals,
            R.drawable.worms,
            R.drawable.zodiac_signs
    };

}
