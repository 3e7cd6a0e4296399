package app.content;

public class AppConfig {
    /**
     * This is static and shared by the next buttons in Ch and MainActivity, so presses on both
     * screens advance the same count. It resets only when the process restarts.
     */
    public static int adCounter = 0; // an ad is shown whenever this is a multiple of 4

    public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId ="YOUR_BANNER_AD_UNIT_ID";

    /**
     * List_activity splits this on '-' and trims part 1, then splits that on '@': field 0 is the
     * dialog text, field 1 is the button label and field 2 is a package id. Here part 1 is
     * "0@0@0", which has length 5, below the required 8, so only the toast is shown. An extra '-'
     * in the text would shift the parts.
     */
    public static String ratingConfig="1@Thank You!@Please Rate us 5 stars, It really helps, thank you! - 0@0@0";

    // all tips avaliable here
    public static String[] tips = {
            "As long as you have a camera-equipped computer, smartphone or tablet, you can make video calls free of charge to the people who matter the most",

            "Video calling is just like a regular phone call, except you can see the person you’re calling and they can see you. This makes each call very special because you never have to miss a big moment again.",

            "Now that you have either a phone, tablet, or computer in front of you, you can start video calling! Below, we’ll talk about the best ways to start a video chat.",

            "Video calling is a great way to chat with others. Keeping in touch with family, friends and other loved ones makes us feel connected",

            "Remember: If you're using a smartphone or tablet, make sure you're connected to a wireless internet network (Wi-Fi) before doing a video call. Video calling uses a lot of data and could result in additional "
    };

    // all pages avaliable here
    public static String[] pages = {
            "You can access all the major features such as messaging, media sharing, stories, settings, and profiles. It is a very useful service that helps you to depend less on your smartphone.",

            "A mobile phone is a wireless handheld device that allows users to make and receive calls. While the earliest generation of mobile phones could only make and receive calls",

            "FB has recently introduced the ‘Create a Room’ feature to the webWeb client. This feature allows you to make video calls through the web client but it opens in the Messenger. To know how to use it, follow these simple steps:",

            "You can make group calls with up to 32 people, too. Either select multiple contacts when you start the call, or during the call press the + in the top right-hand corner",

            "The person who you want to speak to just needs to make sure they have an account as well. They can then send you a link to join a video chat."
    };

    // all questions avaliable here
    public static String[] questions = {
            "Are you? _ male _ female _ Please choose your sex!",
            "How old are you? _ +30 _ -30_ Please choose your age!",
            "How did you hear about us? _ from friends _ another_ Please choose your answer!",
            "Which system do you have? _ Android _ IOS _ Please choose your system!",
            "Did you have ever used this App? _ Yes _ No _ Please choose your answer!",
    };
}
