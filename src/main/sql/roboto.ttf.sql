-- The catalogue database (asset roboto.ttf): tools and types, articles, recipes, vaccines, percentiles, sounds.
PRAGMA user_version = 1;
CREATE TABLE arac (_id INTEGER PRIMARY KEY, arac TEXT, resim TEXT, ana_ekran INTEGER);
