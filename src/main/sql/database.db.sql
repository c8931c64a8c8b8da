-- The user database (asset database.db, used by app.backup.DatabaseHelper and copied as it is by
-- BackupDatabaseHelper on the first start and by the backup): records, settings and the baby photo.
-- The build turns this text into the asset with sqlite3.
PRAGMA user_version = 1;

-- Records. tur is the tool id (1 breastfeeding, 2 bottle, 3 diaper, 4 sleep, 5 food, 7 pumping,
-- 8 bath, 9 medicine, 10 fever, 11 measurement, 12 activity, 19 note; 20 holds the medicine names,
-- one per row in bez_mama_tur_sol_sag and without a date). Times are epoch milliseconds, tarih_bas
-- 0 when a record has no start; sure is seconds, ml or the measured value.
CREATE TABLE veriler (_id INTEGER PRIMARY KEY AUTOINCREMENT, tur INTEGER, arac_adi TEXT, notu TEXT, sure NUMERIC,
    tarih_bit INTEGER, tarih_bas INTEGER, bez_mama_tur_sol_sag TEXT, deger TEXT, resim TEXT);
CREATE INDEX veriler_tur_tarih ON veriler (tur, tarih_bit);

INSERT INTO veriler (tur, bez_mama_tur_sol_sag) VALUES
(20, 'Parasetamol şurup'),
(20, 'İbuprofen şurup'),
(20, 'D vitamini damla'),
(20, 'Demir damla');

-- Settings, one value per key. Setup not done yet; ads on; the reminders off, each with its
-- interval in milliseconds; the default theme.
CREATE TABLE ayarlar (ayar TEXT PRIMARY KEY, deger TEXT);
INSERT INTO ayarlar (ayar, deger) VALUES
('kayityapildimi', '0'),
('bebek_isim', ''),
('dogum_tarihi', ''),
('cinsiyet', '1'),
('prematuremi', '0'),
('ipucu', '1'),
('reklam', '1'),
('degerlendirme', '1'),
('tema', 'AppTheme'),
('tema_noactionbar', 'AppTheme.NoActionBar'),
('emzirme_alarm', '0'),
('emzirme_alarm_sure', '10800000'),
('uyku_alarm', '0'),
('uyku_alarm_sure', '10800000'),
('bez_alarm', '0'),
('bez_alarm_sure', '10800000'),
('sagma_alarm', '0'),
('sagma_alarm_sure', '14400000'),
('ilac_alarm', '0'),
('ilac_alarm_sure', '28800000');

-- The baby photo (PNG), row 1 once one is chosen.
CREATE TABLE resim (_id INTEGER PRIMARY KEY, resim BLOB);
