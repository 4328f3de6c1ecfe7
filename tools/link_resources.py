#!/usr/bin/env python3
"""Run by the Maven build (generate-sources): unpacks the AARs that Maven copied to target/aars,
puts their classes on the class path (target/classes), makes their resources readable to
Debian's aapt v1 and links them with the app's, writing R.java and the resources apk that
Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

TARGET = "target"
AARS = os.path.join(TARGET, "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

def unpack_classes(jar_file, classes):
	with zipfile.ZipFile(jar_file) as jar:
		for name in jar.namelist():
			if name.endswith(".class") and not name.startswith("META-INF"):
				jar.extract(name, classes)

def fix_values(text):
	text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
	text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
	text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
	return re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

res_dirs, packages, used_ids = [], [], set()
for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
	folder = aar[:-4]
	shutil.rmtree(folder, ignore_errors=True)
	with zipfile.ZipFile(aar) as archive:
		archive.extractall(folder)
	for jar_file in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
		if os.path.exists(jar_file):
			unpack_classes(jar_file, os.path.join(TARGET, "classes"))
	res = os.path.join(folder, "res")
	if not os.path.isdir(res):
		continue
	for sub in os.listdir(res):
		version = re.search(r"-v(\d+)", sub)
		if version and int(version.group(1)) > 29:
			shutil.rmtree(os.path.join(res, sub))
	for xml in glob.glob(os.path.join(res, "*", "*.xml")):
		with open(xml, encoding="utf-8") as f:
			text = f.read()
		used_ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
		if os.path.basename(os.path.dirname(xml)).startswith("values"):
			with open(xml, "w", encoding="utf-8") as f:
				f.write(fix_values(text))
	res_dirs.append(res)
	r_txt = os.path.join(folder, "R.txt")
	if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
		with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
			packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

# aapt v1 can't resolve an @id/ used before it is defined in the same file: declare them all first.
ids = os.path.join(TARGET, "aar-ids", "values")
os.makedirs(ids, exist_ok=True)
with open(os.path.join(ids, "ids.xml"), "w", encoding="utf-8") as f:
	f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(used_ids)))

generated = os.path.join(TARGET, "generated-sources", "r")
os.makedirs(generated, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
	"-S", "src/main/res"]
for res in res_dirs + [os.path.dirname(ids)]:
	command += ["-S", res]
command += ["-A", "src/main/assets", "-I", FRAMEWORK, "-J", generated, "-F", os.path.join(TARGET, "resources.apk")]
if packages:
	command += ["--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(command, check=True)
