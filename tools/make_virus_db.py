#!/usr/bin/env python3
"""Builds src/main/res/raw/virus, the SQLite database DbResourceCrypto.installDatabase copies to the
app's databases/virus and VirusScanActivity reads: table "virus", one row per flagged package
(package name, threat name). The rows are sample entries, not a real signature list.
Run from the project root: python3 tools/make_virus_db.py"""
import os
import sqlite3

ROWS = [  # package, name
    ("com.example.eicar.testvirus", "EICAR-Test-Sample"),
    ("com.example.fake.flashlight", "Sample.Adware"),
    ("com.example.fake.cleaner", "Sample.Trojan"),
]

out = os.path.join("src", "main", "res", "raw", "virus")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE "virus" ("package" TEXT PRIMARY KEY NOT NULL, "name" TEXT NOT NULL)')
db.executemany('INSERT INTO "virus" VALUES (?, ?)', ROWS)
db.commit()
db.execute("VACUUM")
db.close()
