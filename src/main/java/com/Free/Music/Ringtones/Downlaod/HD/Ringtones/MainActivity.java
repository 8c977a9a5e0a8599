/*
 * Shows the ringtone names of one category in a ListView, choosing the name array by the "type"
 * extra that Home sends. The matched type string is handed to RingtoneAdapter unchanged, together
 * with the array. A tapped row then carries that string and the row index, not the name, on to
 * Details. An entry's position in its array is therefore what identifies it after the click.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class MainActivity extends Activity {
    /**
     * Array lengths are 10, 20, 9, 19, 23 and 18. Each must stay at or below the 25 entries of
     * RingtoneAdapter.icons, which getView indexes by row position.
     */
    public String[] babyTones = {"ABCD", "BABY LOUGHING", "BABY MUSIC", "BABY TONE", "HELLO MUMMY", "I LOVE U SWEETIE", "ROBOT", "TWINKLE LITTLE STAR", "WHISTLE TWINKLE ", "YABA DABA DOO BABY"};
        public String[] funnyTones = {"A HA HA", "ATTENTION PLEASE", "BABY SNEEZE", "BATTERY LOW", "CHIKI PIUM", "FUNNY TONE 1", "FUNNY TONE 2", "I GOT A FRIEND", "I LOVE YOU BABY", "It's YOUR DAD", "It's YOUR FRIEND", "It's YOUR HUSBAND", "It's YOUR MOM", "KISSESS", "LOUDL PILIBILP", "FUNNY TONE 3", "VALENTINE", "WARNING GIRLFRIEND", "WIFE IS CALLING ALERT",  "YOU ARE SWEET"};
        public String[] standTones = {"AURORA", "CAREFREE", "DRIVE", "EASY LISTENING", "FUR ELISE", "NO IPHONE LIKE RINGTONE", "SUNRISE", "WINGS", "WINTER"};
        public String[] animalTones = {"A LOT OF BIRDS", "BEAUTIFUL EVENING", "ANIMAL TONE", "BIRDS RINGTONE", "BIRDS SINGING OUTSIDE", "BLACKBIRD SOUND", "CAT", "COW SMS", "DUCKS", "HAWK SOUND", "HORSES TALKING", "KARKANIE VORONY", "ANIMAL TONE 1", "KOYAL", "KRIK ORLA", "KRIK PETUKHA", "ANIMAL TONE 2", "LEV", "LION"};
        public String[] soundEffectTones = {"AIR RAID SIREN", "BEER SOUND", "BELL IN TEMPLE", "BEST ALARM", "BOILING WATER SOUND", "CAR ENGINE", "CAR LOCK CAR ", "CUCKOO CLOCK ", "FIRE SIREN", "FORMULA 1", "GENERAL LEE HORN", "IPHONE ALARM", "IRRITATING SOUND", "MACHINE GUN", "SIREN 2", "OLD PHONE RING", "REAL POLICE SIREN", "SCHOOL BELL", "SOUND EFFECT ", "SOUND EFFECT 1", "WAH WAH WAH", "SOUND EFFECT 3", "SOUND EFFECT 4"};
        public String[] smsTones = {"AIRPORT", "ALARM MSG", "DRUM", "FAIRY", "INCOMING MESSAGE", "MUMMY", "NAUGHTY MESSAGE", "NEW FOR SMS", "NICE MESSAGE TONE", "SMS POPCORN", "SMS SOUND", "TEXT MESSAGE", "TINY", "TOY", "TRANSFORMER", "TRANSFORMERY SMS", "WATER DROP", "WOW SOUND"};
         String type;
        ListView listView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        // Holds one of the strings Home puts in the "type" extra.
        type=getIntent().getStringExtra("type");
        listView= findViewById(R.id.list_view);
        // The checks run in order, and none matches an unknown type, in which case no adapter is
        // set and the list shows nothing.
        if (type.equalsIgnoreCase("babytones"))
        {
            // The category string passed here is the same one just matched, so Details receives
            // the same key that Home sent.
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,babyTones,"babytones"));
        }
        else if (type.equalsIgnoreCase("funytones"))
        {
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,funnyTones,"funytones"));


        }
        else if (type.equalsIgnoreCase("standtones"))
        {
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,standTones,"standtones"));


        }
        else if (type.equalsIgnoreCase("animaltones"))
        {
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,animalTones,"animaltones"));


        }
        else if (type.equalsIgnoreCase("soundeffecttones"))
        {
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,soundEffectTones,"soundeffecttones"));


        }
        else if (type.equalsIgnoreCase("smssound"))
        {
            listView.setAdapter(new RingtoneAdapter(MainActivity.this,smsTones,"smssound"));

        }
    }
}
