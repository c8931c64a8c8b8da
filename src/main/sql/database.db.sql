-- The user database (asset database.db): records and settings.
PRAGMA user_version = 1;
CREATE TABLE veriler (_id INTEGER PRIMARY KEY AUTOINCREMENT, tur TEXT, arac_adi TEXT, notu TEXT, sure TEXT, tarih_bit TEXT, tarih_bas TEXT, bez_mama_tur_sol_sag TEXT, deger TEXT, resim TEXT);
