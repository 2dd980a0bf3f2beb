/*
 * Maps the user's stored secondary-language code to an array of category titles, one array per
 * supported language. Every language array here holds 36 titles in one shared order, so a given
 * index names the same category whichever array is returned. getLocalizedWords reads the code from
 * AppPrefs on each call and hands back one of these static arrays. Any code it does not list falls
 * back to VocabConfig.categoryNames.
 */
package app.vocabulary;

import android.content.Context;
import vocab.core.AppPrefs;
import vocab.core.VocabConfig;

/**
 * Holds only static data and one static lookup, so no instance state exists and callers use the
 * class members directly.
 */
public class LocalizedWordLists {

    /* ================= WORD ARRAYS ================= */

    public static String[] chineseWords = {
            "疾病","動物名","鳥名","身體部位","建築物及其零件","穀物名稱","服裝和服飾","顏色名稱",
            "天","方向","可食用的名稱","花名","水果名稱","家庭用品","昆蟲名稱","礦物質","月","樂器",
            "裝飾品和珠寶","行星","職業","關係","爬行動物名稱","季節","香料名稱","體育","文具",
            "主題","時間","工具","樹木及其部分","蔬菜名稱","戰爭票價","水生生物","蠕蟲名稱","十二生肖"
    };

    /**
     * Entries line up by index with chineseWords, from the ailments title at index 0 to the zodiac
     * title at index 35; adding or reordering a title in one array without the others breaks that
     * alignment.
     */
    public static String[] spanishWords = {
            "Dolencias","Nombre del animal","Nombre del pájaro","Partes del cuerpo",
            "Edificio y sus partes","Nombre del cereal","Ropa y prendas de vestir","Nombre del color",
            "Dias","Direcciones","Nombres comestibles","Nombre de la flor","Nombre de la fruta",
            "Artículos para el hogar","Nombre del insecto","Minerales","Meses","Instrumentos musicales",
            "Adornos y joyas","Planetas","Profesión","Relaciones","Nombre del reptil","Temporada",
            "Nombres de especias","Deportes","Papelería","Asignaturas","Hora","Herramientas",
            "Árboles y sus partes","Nombre vegetal","Tarifa de guerra","Criaturas vivientes del agua",
            "Nombre de gusano","Signos del zodiaco"
    };

    /**
     * Keeps the shared order, so frenchWords[9] is the directions entry just as spanishWords[9]
     * is.
     */
    public static String[] frenchWords = {
            "Maux","Nom de l'animal","Nom d'oiseau","Parties du corps","Bâtiment et leurs parties",
            "Nom de céréale","Vêtements et vêtements","Nom de couleur","Journées","Instructions",
            "Noms comestibles","Nom de fleur","Nom du fruit","Articles ménagers","Nom de l'insecte",
            "Minéraux","Mois","Instruments de musique","Ornements et bijoux","Planètes","Profession",
            "Rapports","Nom du reptile","Saison","Noms d'épices","Des sports","Papeterie","Sujets",
            "Temps","Outils","Les arbres et leurs parties","Nom du légume","Prix de guerre",
            "Créatures vivantes de l'eau","Nom du ver","Signes du zodiaque"
    };

    /**
     * Follows the same positional order as the other arrays; for example, index 16 here is the
     * months entry, matching "Meses" in spanishWords.
     */
    public static String[] arabicWords = {
            "الامراض","اسم الحيوان","اسم الطيور","أجزاء الجسم","البناء وأجزائه",
            "اسم الحبوب","الملابس وارتداء الملابس","اسم اللون","أيام","الاتجاهات",
            "أسماء قابلة للأكل","اسم الزهرة","اسم الفاكهة","المواد المنزلية","اسم الحشرات",
            "المعادن","الشهور","الات موسيقية","الحلي والمجوهرات","الكواكب","مهنة",
            "علاقات","اسم الزواحف","الموسم","أسماء التوابل","رياضات","ادوات مكتبيه",
            "المواضيع","زمن","أدوات","الأشجار وأجزائها","اسم الخضروات","أجرة الحرب",
            "الكائنات الحية المائية","اسم الدودة","علامات زودياك"
    };

    /**
     * The line breaks in this initializer are layout only; the array still has 36 entries in the
     * shared order.
     */
    public static String[] bengaliWords = {
            "অসুস্থতা","পশুর নাম","পাখির নাম","শরীরের অংশ","বিল্ডিং এবং তাদের অংশগুলি",
            "সিরিলের নাম","জামাকাপড় এবং পোশাক পরিধান","রঙের নাম","দিন","দিকনির্দেশগুলিতে",
            "খাওয়ার নাম","ফুলের নাম","ফলের নাম","ঘরের জিনিসপত্র","পোকার নাম",
            "খনিজ পদার্থ","কয়েক মাস","বাদ্যযন্ত্র","অলঙ্কার এবং জুয়েলস","গ্রহ","পেশা",
            "সম্পর্ক","সরীসৃপের নাম","মৌসম","মশলার নাম","ক্রিড়া","স্টেশনারি","বিষয়",
            "সময়","সরঞ্জাম","গাছ এবং তাদের অংশ","সবজির নাম",
            "যুদ্ধের ভাড়া","জল জীবন্ত প্রাণী","কীট নাম",
            "রাশিচক্র চিহ্ন"
    };

    /**
     * Several entries, such as the first, end with a space that is part of the stored string, so
     * any exact comparison against these titles has to include it.
     */
    public static String[] russianWords = {
            "недомогание ","Имя животного ","Птичье имя ","Части тела","Строительство и его части ",
            "Имя злака","Одежда и одежда Apparal","Название цвета ","Дни ","Направление ",
            "Съедобные имена ","Цветочное имя ","Фруктовое имя ","Предметы домашнего обихода ",
            "Название насекомого ","Полезные ископаемые","Месяцы","Музыкальные инструменты",
            "Украшения и драгоценности","Планета ","Профессия ","Связи","Название рептилии ",
            "Время года","Имена специй ","Виды спорта","Канцтовары","Предметы","Время",
            "Инструменты","Деревья и их части","Овощное имя ","Военное дело","Вода живых существ",
            "Имя червя ","Знаки Зодиака"
    };

    /**
     * Same 36-entry order; index 8 is the days entry, as in the Spanish and French arrays.
     */
    public static String[] portugueseWords = {
            "Doenças","Nome do animal","Nome do pássaro","Partes do corpo",
            "Construção e suas partes","Nome do cereal","Aparato e roupa aparente","Nome da cor",
            "Dias","Instruções","Nomes comestíveis","Nome da flor","Nome da fruta",
            "Artigos de uso doméstico","Nome do inseto","Minerais","Meses","Instrumentos musicais",
            "Ornamentos e jóias","Planetas","Profissão","Relações","Nome do réptil","Estação",
            "Nomes de especiarias","Esportes","Papelaria","Assuntos","Tempo","Ferramentas",
            "Árvores e suas partes","Nome do vegetal","Tarifa de guerra","Criaturas vivas da água",
            "Nome do verme","Signos do zodíaco"
    };

    /**
     * Same 36-entry order as the other language arrays, with index 35 as the zodiac entry.
     */
    public static String[] japaneseWords = {
            "病気","動物名","鳥の名前","体の部分","建物とその部品",
            "シリアル名","衣服と衣服","色名","日々","行き方",
            "食べられる名前","花の名前","フルーツ名","家庭用品",
            "昆虫名","ミネラル","月","楽器","装飾品と宝石",
            "惑星","職業","関係","爬虫類名","シーズン",
            "スパイス名","スポーツ","文房具","科目","時間",
            "ツール","木とその部分","野菜の名前","戦争運賃",
            "水の生き物","ワーム名","星座"
    };

    /**
     * Kannada titles in the shared order, ending with the zodiac entry at index 35.
     */
    public static String[] kannadaWords = {
            "ಕಾಯಿಲೆಗಳು","ಪ್ರಾಣಿಗಳ ಹೆಸರು","ಪಕ್ಷಿ ಹೆಸರು","ದೇಹದ ಭಾಗಗಳು",
            "ಕಟ್ಟಡ ಮತ್ತು ಅವುಗಳ ಭಾಗಗಳು","ಏಕದಳ ಹೆಸರು","ಬಟ್ಟೆ ಮತ್ತು ಧರಿಸಿರುವ ಉಪಕರಣ",
            "ಬಣ್ಣದ ಹೆಸರು","ದಿನಗಳು","ನಿರ್ದೇಶನಗಳು","ತಿನ್ನಬಹುದಾದ ಹೆಸರುಗಳು","ಹೂವಿನ ಹೆಸರು",
            "ಹಣ್ಣಿನ ಹೆಸರು","ಮನೆಯ ಲೇಖನಗಳು","ಕೀಟಗಳ ಹೆಸರು","ಖನಿಜಗಳು",
            "ತಿಂಗಳುಗಳು","ಸಂಗೀತ ವಾದ್ಯಗಳು","ಆಭರಣಗಳು ಮತ್ತು ಆಭರಣಗಳು","ಗ್ರಹಗಳು",
            "ವೃತ್ತಿ","ಸಂಬಂಧಗಳು","ಸರೀಸೃಪ ಹೆಸರು","ಸೀಸನ್","ಮಸಾಲೆ ಹೆಸರುಗಳು",
            "ಕ್ರೀಡೆ","ಸ್ಟೇಷನರಿ","ವಿಷಯಗಳ","ಸಮಯ","ಪರಿಕರಗಳು",
            "ಮರಗಳು ಮತ್ತು ಅವುಗಳ ಭಾಗಗಳು","ತರಕಾರಿ ಹೆಸರು","ಯುದ್ಧ ಶುಲ್ಕ",
            "ಜಲ ಜೀವಿಗಳು","ವರ್ಮ್ ಹೆಸರು","ರಾಶಿಚಕ್ರ ಚಿಹ್ನೆಗಳು"
    };

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into the
     * result changes the titles that every later caller sees.
     */
    public static String[] getLocalizedWords(Context context) {
        // Preferences are read on every call, so a change of secondary language shows up on the
        // next call without any cached value to clear.
        String lang = new AppPrefs(context).getSecondaryLang();
        // A switch on a String calls equals on the value, so a null code would throw
        // NullPointerException; matching is case-sensitive, so "ZH" falls through to the default.
        switch (lang) {
            case "zh": return chineseWords;   // 中文
            case "es": return spanishWords;   // 西班牙文
            case "fr": return frenchWords;    // 法文
            case "ar": return arabicWords;    // 阿拉伯文
            case "ja": return japaneseWords;
            case "pt": return portugueseWords;
            case "kn": return kannadaWords;
            case "bn": return bengaliWords;  // Bengali
            case "ru": return russianWords;
            // Any unlisted code gets the base category names; for example, "de" matches no case
            // and returns VocabConfig.categoryNames.
            default:   return VocabConfig.categoryNames;
        }
    }

}
